/*
 * Wraps a ResolveAccountRequest with a version code so it can cross a binder boundary as a
 * parcelable. The public constructor fixes the version at 1, and the package-private one takes any
 * version, as AuthAccountRequestCreator needs when reading a parcel back.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

public final class AuthAccountRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();

    private final int versionCode;
    private final ResolveAccountRequest account;

    AuthAccountRequest(int versionCode, ResolveAccountRequest account) {
        this.versionCode = versionCode;
        this.account = account;
    }

    public AuthAccountRequest(ResolveAccountRequest account) {
        this(1, account);
    }

    /** The account the request asks Play services to sign in. */
    public final ResolveAccountRequest getAccount() {
        return this.account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header start is kept so finishObjectHeader can close the object once every field is
        // written. Field ids 1 and 2 must match the case labels in AuthAccountRequestCreator.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
