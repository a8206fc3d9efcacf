package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Records the move to the background, posted by BackgroundCheckRunnable after its delay.
 */
public final class BackgroundEventRunnable implements Runnable {
    public final BackgroundCheckRunnable check;

    @Override
    public final void run() {
        BackgroundCheckRunnable task = this.check;
        BackgroundDetector scheduler = task.detector;
        long eventTimestamp = task.timestamp;
        long backgroundTime = task.elapsed;
        scheduler.lifecycleTracker.checkOnWorkerThread();
        scheduler.lifecycleTracker.host.getLogger().info().log("Application going to the background");
        // BackgroundDetector.cancelCheck resets this same flag to false.
        scheduler.lifecycleTracker.host.getPreferences().appBackgrounded.set(true);

        Bundle bundle = new Bundle();
        // When isEngagementOnPause() is true, no engagement time is recorded and _ab is logged with an empty
        // bundle.
        if (!scheduler.lifecycleTracker.host.getConfig().isEngagementOnPause()) {
            scheduler.lifecycleTracker.engagementTracker.onBackground(backgroundTime);
            boolean timed = false;
            if (scheduler.lifecycleTracker.host.getConfig().getBoolean(null, Flags.ENGAGEMENT_TIME_ON_BACKGROUND)) {
                timed = true;
                EngagementTracker sessionTimer = scheduler.lifecycleTracker.engagementTracker;
                // Advancing the timer makes the next interval start here. Example: previous 10000,
                // background 25000 gives _et 15000.
                long previousTime = sessionTimer.markTime;
                sessionTimer.markTime = backgroundTime;
                // Engagement time since the last recorded point.
                bundle.putLong("_et", backgroundTime - previousTime);
                MeasurementUtils.putScreenParams(scheduler.lifecycleTracker.host.getScreenTracker().getCurrentScreen(true), bundle, true);
            }
            scheduler.lifecycleTracker.engagementTracker.recordEngagement(false, timed, backgroundTime);
        }
        // Uses the timestamp taken when the task was scheduled, not when it runs.
        scheduler.lifecycleTracker.host.getFrontend().logEvent("auto", "_ab", eventTimestamp, bundle);
    }

    public BackgroundEventRunnable(BackgroundCheckRunnable delayedTask) {
        check = delayedTask;
    }
}
