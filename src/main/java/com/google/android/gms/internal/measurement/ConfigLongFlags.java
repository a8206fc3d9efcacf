package com.google.android.gms.internal.measurement;

/**
 * Default values of engine flags (com.google.android.gms.measurement.internal.Flags), read through
 * that package's suppliers.
 */
public final class ConfigLongFlags {
    private ConfigLongFlags() {
    }

    /** Upload delay, ms. */
    public static long uploadDelay() {
        return 60000L;
    }

    /** Test long flag. */
    public static long testLongFlag() {
        return -1L;
    }

    /** Upload backoff, ms. */
    public static long uploadBackoffPeriod() {
        return 1800000L;
    }
}
