package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;
import java.security.SecureRandom;

/**
 * A sample of stored log lines in the preferences: the count seen so far and one line kept by
 * reservoir sampling, so every line has the same chance to be the one kept.
 */
final class LogSamplePreference {
    private final EnginePreferences prefs;
    private final String key;
    private final SecureRandom random = new SecureRandom();

    LogSamplePreference(EnginePreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    final void add(String line, long weight) {
        SharedPreferences prefs = this.prefs.getPrefs();
        long count = prefs.getLong(this.key + ":count", 0L);
        long total = count + weight;
        boolean keep = count <= 0L || (this.random.nextLong() & Long.MAX_VALUE) % total < weight;
        SharedPreferences.Editor editor = prefs.edit().putLong(this.key + ":count", total);
        if (keep) {
            editor.putString(this.key + ":value", line);
        }
        editor.apply();
    }
}
