package com.google.android.gms.internal.measurement;

/**
 * Default values of engine flags (com.google.android.gms.measurement.internal.Flags), read through
 * that package's suppliers.
 */
public final class SessionFlags {
    private SessionFlags() {
    }

    /** Session timeout, ms. */
    public static long sessionTimeout() {
        return 1800000L;
    }
}
