/*
 * Carries a ConnectionResult and an optional ResolveAccountRequest, tagged with a version code, as
 * the parcelable passed to onAccountResolved. The public constructor always yields version 1, code
 * 8 and a null account. Only the package-private constructor, used by
 * ResolveAccountResponseCreator, can set a different version or a non-null account.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

import app.certs.ConnectionResult;

public final class ResolveAccountResponse extends AbstractSafeParcelable {
    
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();

    private final int versionCode;
    private final ConnectionResult connectionResult;
    private final ResolveAccountRequest account;

    /**
     * Only ResolveAccountResponseCreator calls this constructor, with whatever values the parcel
     * held.
     */
    ResolveAccountResponse(int versionCode, ConnectionResult connectionResult, ResolveAccountRequest account) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.account = account;
    }

    // The argument is not used; the response always carries connection result code 8.
    public ResolveAccountResponse(int code) {
        this(new ConnectionResult(8, null), null);
    }

    // The account argument is not used; version 1 without an account is built.
    private ResolveAccountResponse(ConnectionResult connectionResult, ResolveAccountRequest account) {
        this(1, connectionResult, null);
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    /**
     * The result is null unless the response was read from a parcel that carried field 3.
     */
    public final ResolveAccountRequest getAccount() {
        return this.account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields 1 to 3 are written in id order. The ids must match the case labels in
        // ResolveAccountResponseCreator.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, this.account, flags, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
