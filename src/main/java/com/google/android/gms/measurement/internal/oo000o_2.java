package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One event as a parcel: name, parameters, origin and time in milliseconds.
 */
public final class oo000o_2 implements Parcelable {
    public static final Parcelable.Creator<oo000o_2> CREATOR = new Parcelable.Creator<oo000o_2>() {
        @Override
        public oo000o_2 createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            o00Oo0_2 params = parcel.readTypedObject(o00Oo0_2.CREATOR);
            return new oo000o_2(name, params, parcel.readString(), parcel.readLong());
        }

        @Override
        public oo000o_2[] newArray(int size) {
            return new oo000o_2[size];
        }
    };

    public final String OooOO0;
    public final o00Oo0_2 OooOO0O;
    public final String OooOO0o;
    public final long OooOOO0;

    public oo000o_2(String name, o00Oo0_2 params, String origin, long time) {
        this.OooOO0 = name;
        this.OooOO0O = params;
        this.OooOO0o = origin;
        this.OooOOO0 = time;
    }

    @Override
    public final String toString() {
        return "origin=" + this.OooOO0o + ",name=" + this.OooOO0 + ",params=" + this.OooOO0O;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OooOO0);
        dest.writeTypedObject(this.OooOO0O, flags);
        dest.writeString(this.OooOO0o);
        dest.writeLong(this.OooOOO0);
    }
}
