package com.google.android.gms.internal.measurement;

/**
 * Default values of engine flags (com.google.android.gms.measurement.internal.Flags), read through
 * that package's suppliers.
 */
public final class EngagementFlags {
    private EngagementFlags() {
    }

    /** Engagement measured at each pause. */
    public static boolean engagementOnPause() {
        return false;
    }
}
