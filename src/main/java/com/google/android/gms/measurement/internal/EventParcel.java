/*
 * Carries one logged event across a parcel as four fields. writeToParcel and the CREATOR must use
 * the same order (name, typed params, origin, timestamp), or every later field is read from the
 * wrong place.
 */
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
            // readTypedObject pairs with writeTypedObject, which also records whether params was
            // null, so a null params comes back as null.
            EventParams params = parcel.readTypedObject(EventParams.CREATOR);
            // Java evaluates arguments left to right, so origin is read before the timestamp,
            // matching the write order.
            return new EventParcel(name, params, parcel.readString(), parcel.readLong());
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, EventParams params, String origin, long time) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = time;
    }

    @Override
    public final String toString() {
        // The timestamp is left out of this text.
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + this.params;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedObject(this.params, flags);
        dest.writeString(this.origin);
        dest.writeLong(this.timestamp);
    }
}
