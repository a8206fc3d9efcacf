package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class StoredEvent {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    public static StoredEvent fromParcel(EventParcel rawEvent) {
        return new StoredEvent(rawEvent.name, rawEvent.origin, rawEvent.params.toBundle(), rawEvent.timestamp);
    }

    public StoredEvent(String str, String str2, Bundle bundle, long j) {
        this.name = str;
        this.origin = str2;
        this.params = bundle;
        this.timestamp = j;
    }

    public final EventParcel toParcel() {
        // Wraps a new Bundle, so later puts on either side don't affect the other. Values
        // themselves are still shared.
        return new EventParcel(this.name, new EventParams(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        String str = this.origin;
        String str2 = this.name;
        String valueOf = String.valueOf(this.params);
        // The 21 is the fixed text: "origin=" 7 + ",name=" 6 + ",params=" 8. A null origin or name
        // prints as "null".
        return new StringBuilder((((String.valueOf(str).length() + 21) + String.valueOf(str2).length()) + valueOf.length())).append("origin=").append(str).append(",name=").append(str2).append(",params=").append(valueOf).toString();
    }
}
