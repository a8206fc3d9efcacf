package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.content.SharedPreferences;

public final class LongPreference {
    private final String OooO00o;
    private final long OooO0O0;
    private long OooO0Oo;
    private boolean OooO0OO;
    final EnginePreferences OooO0o0;

    /**
     * Updates the cache but leaves OooO0OO unchanged. A later first read still loads from
     * preferences, and apply has already changed those in memory, so it returns j.
     */
    public final void OooO0O0(long j) {
        SharedPreferences.Editor edit = this.OooO0o0.OooOOOO().edit();
        edit.putLong(this.OooO00o, j);
        edit.apply();
        this.OooO0Oo = j;
    }

    public LongPreference(EnginePreferences persistedConfigState, String str, long j) {
        this.OooO0o0 = persistedConfigState;
        Preconditions.checkNotEmpty(str);
        this.OooO00o = str;
        // Returned by OooO00o when the key has no stored value.
        this.OooO0O0 = j;
    }

    public final long OooO00o() {
        // Read from preferences once, then serve the cached value
        if (!this.OooO0OO) {
            this.OooO0OO = true;
            this.OooO0Oo = this.OooO0o0.OooOOOO().getLong(this.OooO00o, this.OooO0O0);
        }
        return this.OooO0Oo;
    }
}
