package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class StoredEvent {
    public final String OooO00o;
    public final String OooO0O0;
    public final Bundle OooO0Oo;
    public final long OooO0OO;

    public static StoredEvent OooO0O0(EventParcel rawEvent) {
        return new StoredEvent(rawEvent.OooOO0, rawEvent.OooOO0o, rawEvent.OooOO0O.OooOOOo(), rawEvent.OooOOO0);
    }

    public StoredEvent(String str, String str2, Bundle bundle, long j) {
        this.OooO00o = str;
        this.OooO0O0 = str2;
        this.OooO0Oo = bundle;
        this.OooO0OO = j;
    }

    public final EventParcel OooO00o() {
        // Wraps a new Bundle, so later puts on either side don't affect the other. Values
        // themselves are still shared.
        return new EventParcel(this.OooO00o, new EventParams(new Bundle(this.OooO0Oo)), this.OooO0O0, this.OooO0OO);
    }

    @Override
    public final String toString() {
        String str = this.OooO0O0;
        String str2 = this.OooO00o;
        String valueOf = String.valueOf(this.OooO0Oo);
        // The 21 is the fixed text: "origin=" 7 + ",name=" 6 + ",params=" 8. A null origin or name
        // prints as "null".
        return new StringBuilder((((String.valueOf(str).length() + 21) + String.valueOf(str2).length()) + valueOf.length())).append("origin=").append(str).append(",name=").append(str2).append(",params=").append(valueOf).toString();
    }
}
