package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account as the sign-in parcels carry it: the one a request (AuthAccountRequest) asks Play
 * services to resolve, and the one a ResolveAccountResponse carries back.
 */
public final class o00oO0o_2 implements Parcelable {

    public static final Parcelable.Creator<o00oO0o_2> CREATOR = new Parcelable.Creator<o00oO0o_2>() {
        @Override
        public o00oO0o_2 createFromParcel(Parcel parcel) {
            return new o00oO0o_2(parcel.readParcelable(Account.class.getClassLoader(), Account.class));
        }

        @Override
        public o00oO0o_2[] newArray(int size) {
            return new o00oO0o_2[size];
        }
    };

    private final Account account;

    public o00oO0o_2(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(account, flags);
    }
}
