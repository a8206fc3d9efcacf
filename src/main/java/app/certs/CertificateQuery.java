/*
 * A parcelable request that carries a package name, an optional certificate and two flags across
 * processes. When written, the certificate travels as its binder under field 2. When read back,
 * CertificateQueryCreator hands that binder to the IBinder constructor, which pulls the bytes
 * through the remote interface and wraps them in a local DirectCertificate. The field ids written
 * here must match the cases the creator reads.
 */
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
        byte certBytes[];
        try {
            certWrapper = CertDataStub.asInterface(certBinder).getBytesWrapped();
        } catch (RemoteException e) {
            Log.e("GoogleCertificatesQuery", "Could not unwrap certificate", e);
            return null;
        }
        if (certWrapper == null) {
            certBytes = null;
        } else {
            certBytes = (byte[]) ObjectWrapper.unwrap(certWrapper);
        }
        if (certBytes != null)
            return new DirectCertificate(certBytes);
        else
            Log.e("GoogleCertificatesQuery", "Could not unwrap certificate");
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, packageName, false);
        InterfaceBinder cert = certificate;
        IBinder certBinder;
        // A missing certificate is logged as a warning and passed on as a null binder.
        if (cert == null) {
            Log.w("GoogleCertificatesQuery", "certificate binder is null");
            certBinder = null;
        } else {
            certBinder = cert.asBinder();
        }
        ParcelWriter.writeIBinder(parcel, 2, certBinder, false);
        ParcelWriter.writeBoolean(parcel, 3, testKeysAllowed);
        ParcelWriter.writeBoolean(parcel, 4, allowDebugCerts);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * Used when a local certificate is at hand; it is stored as given, with no binder round trip.
     */
    CertificateQuery(String pkg, @Nullable CertificateBytes certBinder, boolean testKeysAllowed, boolean allowDebugCert) {
        packageName = pkg;
        certificate = certBinder;
        this.testKeysAllowed = testKeysAllowed;
        allowDebugCerts = allowDebugCert;
    }
}
