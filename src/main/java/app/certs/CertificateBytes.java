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
        Preconditions.checkArgument(certBytes.length == 25);
        hash = Arrays.hashCode(certBytes);
    }

    protected static byte[] toLatin1Bytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            throw new AssertionError(unsupportedencodingexception);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && (obj instanceof ICertData))
            try {
                CertificateWrapper thisccertWrapper;
                ICertData that;
                byte abyte0[];
                that = (ICertData) obj;
                if (that.getHashCode() != hashCode())
                    return false;
                thisccertWrapper = that.getBytesWrapped();
                if (thisccertWrapper == null)
                    return false;
                abyte0 = (byte[]) ObjectWrapper.unwrap(thisccertWrapper);
                return Arrays.equals(getBytes(), abyte0);
            } catch (RemoteException remoteexception) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", remoteexception);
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
