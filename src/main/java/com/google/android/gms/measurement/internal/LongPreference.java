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
     * preferences, and apply has already changed those in memory, so it returns value.
     */
    public final void set(long value) {
        SharedPreferences.Editor editor = this.prefs.getPrefs().edit();
        editor.putLong(this.key, value);
        editor.apply();
        this.value = value;
    }

    public LongPreference(EnginePreferences prefs, String key, long defaultValue) {
        this.prefs = prefs;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        // Returned by get when the key has no stored value.
        this.defaultValue = defaultValue;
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
