package com.google.android.gms.internal.measurement;

/**
 * Default values of engine flags (com.google.android.gms.measurement.internal.Flags), read through
 * that package's suppliers.
 */
public final class WorkerAndEngagementFlags {
    private WorkerAndEngagementFlags() {
    }

    /** Worker gives back its slot when idle. */
    public static boolean releaseOnIdle() {
        return true;
    }

    /** Engagement time logged with the background event. */
    public static boolean engagementTimeOnBackground() {
        return true;
    }
}
