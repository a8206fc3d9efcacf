package app.certs;

import java.util.Arrays;

final class DirectCertificate extends CertificateBytes {

    private final byte bytes[];

    DirectCertificate(byte abyte0[]) {
        // only the 25-byte prefix is used for the hash
        super(Arrays.copyOfRange(abyte0, 0, 25));
        bytes = abyte0;
    }

    @Override
    final byte[] getBytes() {
        return bytes;
    }
}
