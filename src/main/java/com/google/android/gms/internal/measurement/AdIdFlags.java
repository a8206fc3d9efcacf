package com.google.android.gms.internal.measurement;

/**
 * Default values of engine flags (com.google.android.gms.measurement.internal.Flags), read through
 * that package's suppliers.
 */
public final class AdIdFlags {
    private AdIdFlags() {
    }

    /** Advertising id cache time, ms. */
    public static long adIdCacheTime() {
        return 10000L;
    }
}
