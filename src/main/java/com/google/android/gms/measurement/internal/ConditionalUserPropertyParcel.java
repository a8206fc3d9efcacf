/*
 * Carries a conditional user property across a binder: writeToParcel writes nine values in a fixed
 * order, and CREATOR reads them back in that same order into the constructor, so both methods must
 * change together or fields will be misread.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One conditional user property as a parcel: the property, who set it, when, whether it is active,
 * the event that activates it and how long it waits for that event and then lives.
 */
public final class ConditionalUserPropertyParcel implements Parcelable {
    public static final Parcelable.Creator<ConditionalUserPropertyParcel> CREATOR = new Parcelable.Creator<ConditionalUserPropertyParcel>() {
        @Override
        public ConditionalUserPropertyParcel createFromParcel(Parcel p) {
            // Reads mirror writeToParcel's order; the int becomes active again, where any nonzero
            // value means true.
            return new ConditionalUserPropertyParcel(p.readString(), p.readString(), p.readTypedObject(UserAttributeParcel.CREATOR), p.readLong(), p.readInt() != 0,
                    p.readString(), p.readLong(), p.readLong(), p.readLong());
        }

        @Override
        public ConditionalUserPropertyParcel[] newArray(int size) {
            // Only allocates the array; every element starts as null.
            return new ConditionalUserPropertyParcel[size];
        }
    };

    public final String appId;
    public final String origin;
    public final UserAttributeParcel property;
    public final long creationTimestamp;
    /**
     * active and triggeredTimestamp are the only fields that are not final, so they may change
     * after construction.
     */
    public boolean active;
    public final String triggerEventName;
    public final long triggerTimeout;
    public final long timeToLive;
    public long triggeredTimestamp;

    public ConditionalUserPropertyParcel(String appId, String origin, UserAttributeParcel property, long creationTime, boolean active, String triggerEventName,
            long triggerTimeout, long timeToLive, long triggeredTime) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTime;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.triggeredTimestamp = triggeredTime;
    }

    @Override
    public final int describeContents() {
        // Zero because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeString(this.origin);
        // writeTypedObject writes a presence marker first, so a null property round-trips as null
        // through readTypedObject.
        dest.writeTypedObject(this.property, flags);
        dest.writeLong(this.creationTimestamp);
        dest.writeInt(this.active ? 1 : 0);
        dest.writeString(this.triggerEventName);
        dest.writeLong(this.triggerTimeout);
        dest.writeLong(this.timeToLive);
        dest.writeLong(this.triggeredTimestamp);
    }
}
