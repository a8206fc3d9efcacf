package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account Play services resolved, as a ResolveAccountResponse carries it.
 */
public final class o0ooOOo_2 implements Parcelable {

    public static final Parcelable.Creator<o0ooOOo_2> CREATOR = new Parcelable.Creator<o0ooOOo_2>() {
        @Override
        public o0ooOOo_2 createFromParcel(Parcel parcel) {
            return new o0ooOOo_2(parcel.readParcelable(Account.class.getClassLoader(), Account.class));
        }

        @Override
        public o0ooOOo_2[] newArray(int size) {
            return new o0ooOOo_2[size];
        }
    };

    private final Account account;

    public o0ooOOo_2(Account account) {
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
