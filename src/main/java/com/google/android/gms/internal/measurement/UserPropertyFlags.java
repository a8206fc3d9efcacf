package com.google.android.gms.internal.measurement;

/**
 * Default values of engine flags (com.google.android.gms.measurement.internal.Flags), read through
 * that package's suppliers.
 */
public final class UserPropertyFlags {
    private UserPropertyFlags() {
    }

    /** Most user properties per app. */
    public static int maxUserProperties() {
        return 25;
    }
}
