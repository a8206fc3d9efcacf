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
            return new ConditionalUserPropertyParcel(p.readString(), p.readString(), p.readTypedObject(UserAttributeParcel.CREATOR), p.readLong(), p.readInt() != 0,
                    p.readString(), p.readLong(), p.readLong(), p.readLong());
        }

        @Override
        public ConditionalUserPropertyParcel[] newArray(int size) {
            return new ConditionalUserPropertyParcel[size];
        }
    };

    public final String OooOO0;
    public final String OooOO0O;
    public final UserAttributeParcel OooOO0o;
    public final long OooOOO0;
    public boolean OooOOO;
    public final String OooOOOO;
    public final long OooOOOo;
    public final long OooOOo0;
    public long OooOOo;

    public ConditionalUserPropertyParcel(String appId, String origin, UserAttributeParcel property, long creationTime, boolean active, String triggerEventName,
            long triggerTimeout, long timeToLive, long triggeredTime) {
        this.OooOO0 = appId;
        this.OooOO0O = origin;
        this.OooOO0o = property;
        this.OooOOO0 = creationTime;
        this.OooOOO = active;
        this.OooOOOO = triggerEventName;
        this.OooOOOo = triggerTimeout;
        this.OooOOo0 = timeToLive;
        this.OooOOo = triggeredTime;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OooOO0);
        dest.writeString(this.OooOO0O);
        dest.writeTypedObject(this.OooOO0o, flags);
        dest.writeLong(this.OooOOO0);
        dest.writeInt(this.OooOOO ? 1 : 0);
        dest.writeString(this.OooOOOO);
        dest.writeLong(this.OooOOOo);
        dest.writeLong(this.OooOOo0);
        dest.writeLong(this.OooOOo);
    }
}
