package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.content.SharedPreferences;

public final class LongPreference {
    private final String key;
    private final long defaultValue;
    private long value;
    private boolean loaded;
    final EnginePreferences prefs;

    /**
     * Updates the cache but leaves loaded unchanged. A later first read still loads from
     * preferences, and apply has already changed those in memory, so it returns j.
     */
    public final void set(long j) {
        SharedPreferences.Editor edit = this.prefs.getPrefs().edit();
        edit.putLong(this.key, j);
        edit.apply();
        this.value = j;
    }

    public LongPreference(EnginePreferences persistedConfigState, String str, long j) {
        this.prefs = persistedConfigState;
        Preconditions.checkNotEmpty(str);
        this.key = str;
        // Returned by get when the key has no stored value.
        this.defaultValue = j;
    }

    public final long get() {
        // Read from preferences once, then serve the cached value
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.prefs.getPrefs().getLong(this.key, this.defaultValue);
        }
        return this.value;
    }
}
