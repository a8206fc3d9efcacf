package app.certs;

import java.lang.ref.WeakReference;

abstract class WeakCachedCertificate extends CertificateBytes {

    private static final WeakReference<byte[]> NULL_REF = new WeakReference<>(null);
    private WeakReference<byte[]> cachedBytes;

    WeakCachedCertificate(byte abyte0[]) {
        super(abyte0);
        cachedBytes = NULL_REF;
    }

    @Override
    final byte[] getBytes() {
        synchronized (this) {
            byte abyte0[] = cachedBytes.get();
            if (abyte0 == null) {
                abyte0 = computeBytes();
                cachedBytes = new WeakReference<>(abyte0);
                return abyte0;
            } else {
                return abyte0;
            }
        }
    }

    protected abstract byte[] computeBytes();
}
