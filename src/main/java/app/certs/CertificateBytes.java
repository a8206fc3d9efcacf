/*
 * Holds a certificate as bytes behind the certificate-data binder interface, with equality keyed
 * to a 25-byte array given at construction. The hash is computed once from that array, while
 * getBytes comes from subclasses and may return more bytes than were hashed. equals compares the
 * remote hash first and only then unwraps and compares the full byte arrays.
 */
package app.certs;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.ICertData;
import com.google.android.gms.common.internal.CertDataStub;
import app.binder.Preconditions;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import wrap.CertificateWrapper;
import wrap.ObjectWrapper;

abstract class CertificateBytes extends CertDataStub {

    private int hash;

    protected CertificateBytes(byte[] certBytes) {
        // Rejects keys that are not exactly 25 bytes.
        Preconditions.checkArgument(certBytes.length == 25);
        hash = Arrays.hashCode(certBytes);
    }

    protected static byte[] toLatin1Bytes(String text) {
        // Every Java runtime must support ISO-8859-1, so the catch is not expected to run.
        try {
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other != null && (other instanceof ICertData))
            try {
                CertificateWrapper otherWrapper;
                ICertData that;
                byte otherBytes[];
                that = (ICertData) other;
                if (that.getHashCode() != hashCode())
                    return false;
                otherWrapper = that.getBytesWrapped();
                if (otherWrapper == null)
                    return false;
                otherBytes = (byte[]) ObjectWrapper.unwrap(otherWrapper);
                return Arrays.equals(getBytes(), otherBytes);
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        else
            return false;
    }

    @Override
    public final int getHashCode() {
        return hashCode();
    }

    abstract byte[] getBytes();

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public final CertificateWrapper getBytesWrapped() {
        return ObjectWrapper.wrap(getBytes());
    }
}
