package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One event as a parcel: name, parameters, origin and time in milliseconds.
 */
public final class EventParcel implements Parcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new Parcelable.Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            EventParams params = parcel.readTypedObject(EventParams.CREATOR);
            return new EventParcel(name, params, parcel.readString(), parcel.readLong());
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String OooOO0;
    public final EventParams OooOO0O;
    public final String OooOO0o;
    public final long OooOOO0;

    public EventParcel(String name, EventParams params, String origin, long time) {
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
