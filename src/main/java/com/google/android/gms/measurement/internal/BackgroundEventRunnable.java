package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Records the move to the background, posted by BackgroundCheckRunnable after its delay.
 */
public final class BackgroundEventRunnable implements Runnable {
    public final BackgroundCheckRunnable OooOO0;

    @Override
    public final void run() {
        BackgroundCheckRunnable task = this.OooOO0;
        BackgroundDetector scheduler = task.OooOO0o;
        long eventTimestamp = task.OooOO0;
        long backgroundTime = task.OooOO0O;
        scheduler.OooO0O0.checkOnWorkerThread();
        scheduler.OooO0O0.host.getLogger().info().log("Application going to the background");
        // BackgroundDetector.OooO0O0 resets this same flag to false.
        scheduler.OooO0O0.host.getPreferences().appBackgrounded.set(true);

        Bundle bundle = new Bundle();
        // When isEngagementOnPause() is true, no engagement time is recorded and _ab is logged with an empty
        // bundle.
        if (!scheduler.OooO0O0.host.getConfig().isEngagementOnPause()) {
            scheduler.OooO0O0.OooO0o0.OooO0O0(backgroundTime);
            boolean timed = false;
            if (scheduler.OooO0O0.host.getConfig().getBoolean(null, Flags.ENGAGEMENT_TIME_ON_BACKGROUND)) {
                timed = true;
                EngagementTracker sessionTimer = scheduler.OooO0O0.OooO0o0;
                // Advancing the timer makes the next interval start here. Example: previous 10000,
                // background 25000 gives _et 15000.
                long previousTime = sessionTimer.OooO0O0;
                sessionTimer.OooO0O0 = backgroundTime;
                // Engagement time since the last recorded point.
                bundle.putLong("_et", backgroundTime - previousTime);
                MeasurementUtils.putScreenParams(scheduler.OooO0O0.host.getScreenTracker().OooOo00(true), bundle, true);
            }
            scheduler.OooO0O0.OooO0o0.OooO0Oo(false, timed, backgroundTime);
        }
        // Uses the timestamp taken when the task was scheduled, not when it runs.
        scheduler.OooO0O0.host.getFrontend().OooOo0O("auto", "_ab", eventTimestamp, bundle);
    }

    public BackgroundEventRunnable(BackgroundCheckRunnable delayedTask) {
        OooOO0 = delayedTask;
    }
}
