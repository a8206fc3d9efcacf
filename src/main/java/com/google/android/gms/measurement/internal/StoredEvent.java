/*
 * An event's name, origin, parameters and timestamp, converted to and from the EventParcel form.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class StoredEvent {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    public static StoredEvent fromParcel(EventParcel rawEvent) {
        // Keeps the Bundle returned by toBundle as it is, without making a further copy.
        return new StoredEvent(rawEvent.name, rawEvent.origin, rawEvent.params.toBundle(), rawEvent.timestamp);
    }

    public StoredEvent(String name, String origin, Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    public final EventParcel toParcel() {
        // Wraps a new Bundle built from params, so putting keys into the parcel's bundle leaves
        // this event's params unchanged.
        return new EventParcel(this.name, new EventParams(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        String origin = this.origin;
        String name = this.name;
        String params = String.valueOf(this.params);
        // The capacity is the three lengths plus 21 for the labels "origin=" (7), ",name=" (6) and
        // ",params=" (8).
        return new StringBuilder((((String.valueOf(origin).length() + 21) + String.valueOf(name).length()) + params.length())).append("origin=").append(origin).append(",name=").append(name).append(",params=").append(params).toString();
    }
}
