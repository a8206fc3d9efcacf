package app.certs;

import java.util.Arrays;

/**
 * The secondary known Google certificate: its hash comes from the first 25 bytes, its full bytes are
 * kept weakly and given back on demand.
 */
final class SecondaryKnownCertificate extends WeakCachedCertificate {
    private final byte[] bytes;

    SecondaryKnownCertificate(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    protected byte[] computeBytes() {
        return bytes;
    }
}
