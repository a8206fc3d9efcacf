package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;
import java.security.SecureRandom;

/**
 * A sample of stored log lines in the preferences: the count seen so far and one line kept by
 * reservoir sampling, so every line has the same chance to be the one kept.
 */
final class LogSamplePreference {
    private final EnginePreferences OooO00o;
    private final String OooO0O0;
    private final SecureRandom OooO0OO = new SecureRandom();

    LogSamplePreference(EnginePreferences prefs, String key) {
        this.OooO00o = prefs;
        this.OooO0O0 = key;
    }

    final void OooO0O0(String line, long weight) {
        SharedPreferences prefs = this.OooO00o.OooOOOO();
        long count = prefs.getLong(this.OooO0O0 + ":count", 0L);
        long total = count + weight;
        boolean keep = count <= 0L || (this.OooO0OO.nextLong() & Long.MAX_VALUE) % total < weight;
        SharedPreferences.Editor editor = prefs.edit().putLong(this.OooO0O0 + ":count", total);
        if (keep) {
            editor.putString(this.OooO0O0 + ":value", line);
        }
        editor.apply();
    }
}
