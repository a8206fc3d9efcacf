package com.google.android.gms.internal.measurement;

/**
 * Default values of engine flags (com.google.android.gms.measurement.internal.Flags), read through
 * that package's suppliers.
 */
public final class ConfigIntFlags {
    private ConfigIntFlags() {
    }

    /** Test int flag. */
    public static long testIntFlag() {
        return -2L;
    }

    /** Most events per upload. */
    public static long maxEventsPerBundle() {
        return 1000L;
    }
}
