package com.google.android.gms.internal.measurement;

/**
 * Default values of engine flags (com.google.android.gms.measurement.internal.Flags), read through
 * that package's suppliers.
 */
public final class ServiceClientFlags {
    private ServiceClientFlags() {
    }

    /** Idle time before the service connection is dropped, ms. */
    public static long idleDisconnectMillis() {
        return 60000L;
    }

    /** Time before long-queued service tasks are reported, ms. */
    public static long longQueueWarningMillis() {
        return 10000L;
    }
}
