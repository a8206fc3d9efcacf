package app.certs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.CertDataStub;

import javax.annotation.Nullable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

import app.binder.InterfaceBinder;
import wrap.CertificateWrapper;
import wrap.ObjectWrapper;

public final class CertificateQuery extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CertificateQuery> CREATOR = new CertificateQueryCreator();

    private final String packageName;
    @Nullable
    private final CertificateBytes certificate;
    private final boolean testKeysAllowed;
    private final boolean allowDebugCerts;

    CertificateQuery(String pkg, @Nullable IBinder certBinder, boolean testKeysAllowed, boolean allowDebugCert) {
        packageName = pkg;
        certificate = toCertificate(certBinder);
        this.testKeysAllowed = testKeysAllowed;
        allowDebugCerts = allowDebugCert;
    }

    @Nullable
    private static CertificateBytes toCertificate(@Nullable IBinder certBinder) {
        if (certBinder == null)
            return null;
        CertificateWrapper certWrapper;
        byte abyte0[];
        try {
            certWrapper = CertDataStub.asInterface(certBinder).getBytesWrapped();
        } catch (RemoteException remoteexception) {
            Log.e("GoogleCertificatesQuery", "Could not unwrap certificate", remoteexception);
            return null;
        }
        if (certWrapper == null) {
            abyte0 = null;
        } else {
            abyte0 = (byte[]) ObjectWrapper.unwrap(certWrapper);
        }
        if (abyte0 != null)
            return new DirectCertificate(abyte0);
        else
            Log.e("GoogleCertificatesQuery", "Could not unwrap certificate");
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int j = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, packageName, false);
        InterfaceBinder interfacebinder = certificate;
        IBinder ibinder;
        if (interfacebinder == null) {
            Log.w("GoogleCertificatesQuery", "certificate binder is null");
            ibinder = null;
        } else {
            ibinder = interfacebinder.asBinder();
        }
        ParcelWriter.writeIBinder(parcel, 2, ibinder, false);
        ParcelWriter.writeBoolean(parcel, 3, testKeysAllowed);
        ParcelWriter.writeBoolean(parcel, 4, allowDebugCerts);
        ParcelWriter.finishObjectHeader(parcel, j);
    }

    CertificateQuery(String pkg, @Nullable CertificateBytes certBinder, boolean testKeysAllowed, boolean allowDebugCert) {
        packageName = pkg;
        certificate = certBinder;
        this.testKeysAllowed = testKeysAllowed;
        allowDebugCerts = allowDebugCert;
    }
}
