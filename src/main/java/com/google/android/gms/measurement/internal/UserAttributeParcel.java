/*
 * Holds a user property (name, set time, value, origin) and moves it across a Parcel. The
 * constructor narrows the value to Long, Double, String or null, and CREATOR reads the fields in
 * the order writeToParcel writes them: name, time, value, origin.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user property as a parcel. The value is a long, a double or a string; null means unset.
 */
public final class UserAttributeParcel implements Parcelable {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new Parcelable.Creator<UserAttributeParcel>() {
        @Override
        public UserAttributeParcel createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            long time = parcel.readLong();
            // readValue restores the boxed type that writeValue wrote, using this class's loader.
            Object value = parcel.readValue(UserAttributeParcel.class.getClassLoader());
            return new UserAttributeParcel(name, time, value, parcel.readString());
        }

        @Override
        public UserAttributeParcel[] newArray(int size) {
            return new UserAttributeParcel[size];
        }
    };

    public final String name;
    public final long setTimestamp;
    public final String origin;
    private final Object value;

    public UserAttributeParcel(String name, long time, Object value, String origin) {
        this.name = name;
        this.setTimestamp = time;
        // Integers widen to long and floats to double; anything else is kept as its string.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            value = ((Number) value).longValue();
        } else if (value instanceof Float) {
            value = ((Float) value).doubleValue();
        } else if (value != null && !(value instanceof Double)) {
            // For example, a Boolean true is stored as the string "true".
            value = String.valueOf(value);
        }
        this.value = value;
        this.origin = origin;
    }

    /**
     * Returns the narrowed value, so callers only need to check for Long, Double, String or null.
     */
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.setTimestamp);
        // A null value is written as well and reads back as null.
        dest.writeValue(this.value);
        dest.writeString(this.origin);
    }
}
