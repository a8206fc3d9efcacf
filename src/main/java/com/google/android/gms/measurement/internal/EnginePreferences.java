package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.SharedPreferences;
import app.measurement.ConsentSettings;

/**
 * The engine's preferences: the app instance id, whether the app is in the background, the
 * session and upload times, the consent and its source, and the collection switch.
 */
public final class EnginePreferences extends InitializedComponent {
    private volatile SharedPreferences OooO0O0;
    public final BooleanPreference OooOOo0;
    public final StringPreference OooO0oO;
    public final LongPreference OooOo0O;
    LogSamplePreference OooO0Oo;

    EnginePreferences(MeasurementHost host) {
        super(host);
        this.OooOOo0 = new BooleanPreference(this, "app_backgrounded", false);
        this.OooO0oO = new StringPreference(this, "app_instance_id", null);
        this.OooOo0O = new LongPreference(this, "last_session_activity", 0L);
    }

    @Override
    protected final boolean OooOO0() {
        OooOOOO();
        this.OooO0Oo = new LogSamplePreference(this, "health_monitor");
        return true;
    }

    public final SharedPreferences OooOOOO() {
        if (this.OooO0O0 == null) {
            this.OooO0O0 = OooO00o.OooO0OO().getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        }
        return this.OooO0O0;
    }

    /**
     * Whether the store has been started on the worker thread.
     */
    final boolean OooOOO() {
        return OooOO0o();
    }

    public final ConsentSettings OooOOo0() {
        return ConsentSettings.fromGcsString(OooOOOO().getString("consent_settings", "G1"));
    }

    /**
     * Keeps the consent when its source ranks at least as high as the stored one (a lower number
     * ranks higher); says whether it was kept.
     */
    final boolean OooOo0(ConsentSettings consent, int source) {
        OooO0oo();
        if (!ConsentSettings.isAtMost(source, OooOOOO().getInt("consent_source", 100))) {
            return false;
        }
        OooOOOO().edit().putString("consent_settings", consent.toGcsString()).putInt("consent_source", source).apply();
        return true;
    }

    /**
     * The app's collection switch, null when it never set it.
     */
    final Boolean OooOOoo() {
        SharedPreferences prefs = OooOOOO();
        return prefs.contains("measurement_enabled") ? prefs.getBoolean("measurement_enabled", true) : null;
    }

    final void OooOo00(Boolean enabled) {
        SharedPreferences.Editor editor = OooOOOO().edit();
        if (enabled == null) {
            editor.remove("measurement_enabled");
        } else {
            editor.putBoolean("measurement_enabled", enabled);
        }
        editor.apply();
    }
}
