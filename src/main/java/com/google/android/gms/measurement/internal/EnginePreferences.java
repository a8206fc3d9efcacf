package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.SharedPreferences;
import app.measurement.ConsentSettings;

/**
 * The engine's preferences: the app instance id, whether the app is in the background, the
 * session and upload times, the consent and its source, and the collection switch.
 */
public final class EnginePreferences extends InitializedComponent {
    private volatile SharedPreferences prefs;
    public final BooleanPreference appBackgrounded;
    public final StringPreference appInstanceId;
    public final LongPreference lastSessionActivity;
    LogSamplePreference healthMonitor;

    EnginePreferences(MeasurementHost host) {
        super(host);
        this.appBackgrounded = new BooleanPreference(this, "app_backgrounded", false);
        this.appInstanceId = new StringPreference(this, "app_instance_id", null);
        this.lastSessionActivity = new LongPreference(this, "last_session_activity", 0L);
    }

    @Override
    protected final boolean onInitialize() {
        getPrefs();
        this.healthMonitor = new LogSamplePreference(this, "health_monitor");
        return true;
    }

    public final SharedPreferences getPrefs() {
        if (this.prefs == null) {
            this.prefs = host.getContext().getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        }
        return this.prefs;
    }

    /**
     * Whether the store has been started on the worker thread.
     */
    final boolean isReady() {
        return isInitialized();
    }

    public final ConsentSettings getConsent() {
        return ConsentSettings.fromGcsString(getPrefs().getString("consent_settings", "G1"));
    }

    /**
     * Keeps the consent when its source ranks at least as high as the stored one (a lower number
     * ranks higher); says whether it was kept.
     */
    final boolean setConsent(ConsentSettings consent, int source) {
        checkOnWorkerThread();
        if (!ConsentSettings.isAtMost(source, getPrefs().getInt("consent_source", 100))) {
            return false;
        }
        getPrefs().edit().putString("consent_settings", consent.toGcsString()).putInt("consent_source", source).apply();
        return true;
    }

    /**
     * The app's collection switch, null when it never set it.
     */
    final Boolean getMeasurementEnabled() {
        SharedPreferences prefs = getPrefs();
        return prefs.contains("measurement_enabled") ? prefs.getBoolean("measurement_enabled", true) : null;
    }

    final void setMeasurementEnabled(Boolean enabled) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (enabled == null) {
            editor.remove("measurement_enabled");
        } else {
            editor.putBoolean("measurement_enabled", enabled);
        }
        editor.apply();
    }
}
