/*
 * A certificate whose bytes a subclass computes on demand; they are cached weakly, so after
 * garbage collection the next getBytes recomputes them.
 */
package app.certs;

import java.lang.ref.WeakReference;

abstract class WeakCachedCertificate extends CertificateBytes {

    /**
     * A shared empty reference whose get always returns null, which forces the first computation.
     */
    private static final WeakReference<byte[]> NULL_REF = new WeakReference<>(null);
    private WeakReference<byte[]> cachedBytes;

    WeakCachedCertificate(byte certBytes[]) {
        super(certBytes);
        cachedBytes = NULL_REF;
    }

    @Override
    final byte[] getBytes() {
        synchronized (this) {
            byte bytes[] = cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                cachedBytes = new WeakReference<>(bytes);
                return bytes;
            } else {
                return bytes;
            }
        }
    }

    protected abstract byte[] computeBytes();
}
