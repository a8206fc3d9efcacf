package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters of one event as a parcel. The bundle is kept private; readers get copies.
 */
public final class o00Oo0_2 implements Parcelable {
    public static final Parcelable.Creator<o00Oo0_2> CREATOR = new Parcelable.Creator<o00Oo0_2>() {
        @Override
        public o00Oo0_2 createFromParcel(Parcel parcel) {
            return new o00Oo0_2(parcel.readBundle(o00Oo0_2.class.getClassLoader()));
        }

        @Override
        public o00Oo0_2[] newArray(int size) {
            return new o00Oo0_2[size];
        }
    };

    private final Bundle OooOO0;

    public o00Oo0_2(Bundle bundle) {
        this.OooOO0 = bundle == null ? new Bundle() : bundle;
    }

    public final Bundle OooOOOo() {
        return new Bundle(this.OooOO0);
    }

    @Override
    public final String toString() {
        return this.OooOO0.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.OooOO0);
    }
}
