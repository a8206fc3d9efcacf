package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the measurement service's binder writes its arguments: a parcelable is an int flag (1 when
 * present) followed by its fields, a boolean an int.
 */
public final class o0000OO0_2 {
    private o0000OO0_2() {
    }

    public static <T extends Parcelable> T OooO00o(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static boolean OooO0o(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void OooO0OO(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void OooO0Oo(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
