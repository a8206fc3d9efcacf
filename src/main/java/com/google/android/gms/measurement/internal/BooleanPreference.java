/*
 * Wraps one key of the engine's preferences: get reads the stored value on its first call and
 * caches it, and set writes through with apply while updating the same cache.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
/**
 * A boolean kept in the engine's preferences, read once and then served from memory.
 */
public final class BooleanPreference {
    private final EnginePreferences prefs;
    private final String key;
    private final boolean defaultValue;
    private boolean loaded;
    private boolean value;

    BooleanPreference(EnginePreferences prefs, String key, boolean defaultValue) {
        Preconditions.checkNotEmpty(key);
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void set(boolean value) {
        this.prefs.getPrefs().edit().putBoolean(this.key, value).apply();
        this.value = value;
        this.loaded = true;
    }

    public final boolean get() {
        // Once loaded is true, the preferences are not read again, so later changes to this key
        // made elsewhere are not seen here; an absent key caches defaultValue.
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.prefs.getPrefs().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
