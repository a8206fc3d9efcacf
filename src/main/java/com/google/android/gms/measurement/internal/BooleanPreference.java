package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
/**
 * A boolean kept in the engine's preferences, read once and then served from memory.
 */
public final class BooleanPreference {
    private final EnginePreferences OooO00o;
    private final String OooO0O0;
    private final boolean OooO0OO;
    private boolean OooO0Oo;
    private boolean OooO0o0;

    BooleanPreference(EnginePreferences prefs, String key, boolean defaultValue) {
        Preconditions.checkNotEmpty(key);
        this.OooO00o = prefs;
        this.OooO0O0 = key;
        this.OooO0OO = defaultValue;
    }

    public final void OooO00o(boolean value) {
        this.OooO00o.OooOOOO().edit().putBoolean(this.OooO0O0, value).apply();
        this.OooO0o0 = value;
        this.OooO0Oo = true;
    }

    public final boolean OooO0O0() {
        if (!this.OooO0Oo) {
            this.OooO0Oo = true;
            this.OooO0o0 = this.OooO00o.OooOOOO().getBoolean(this.OooO0O0, this.OooO0OO);
        }
        return this.OooO0o0;
    }
}
