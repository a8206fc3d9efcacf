/*
 * Holds the component name of the stats service that WakeLockTracker starts with each wake-lock
 * event, plus private int constants for event types and flags.
 */
package app.stats;

import android.content.ComponentName;

public final class StatsConstants {
    public static final ComponentName statsServiceName = new ComponentName("com.google.android.gms", "com.google.android.gms.common.stats.GmsCoreStatsService");
    private static int eventTypeNone = 0;
    private static int eventTypeAcquire = 1;
    private static int eventTypeRelease = 2;
    private static int eventTypeFlagA = 4;
    private static int eventTypeFlagB = 8;
    private static int eventTypeFlagC = 16;
    private static int eventTypeFlagD = 32;
    private static int eventTypeDefault = 1;
}
