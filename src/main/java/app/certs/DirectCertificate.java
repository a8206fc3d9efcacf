package app.certs;

import java.util.Arrays;

final class DirectCertificate extends CertificateBytes {

    private final byte bytes[];

    DirectCertificate(byte certBytes[]) {
        // only the 25-byte prefix is used for the hash
        super(Arrays.copyOfRange(certBytes, 0, 25));
        bytes = certBytes;
    }

    @Override
    final byte[] getBytes() {
        return bytes;
    }
}
