package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Records the move to the background, posted by BackgroundCheckRunnable after its delay.
 */
public final class BackgroundEventRunnable implements Runnable {
    public final BackgroundCheckRunnable check;

    @Override
    public final void run() {
        BackgroundCheckRunnable check = this.check;
        BackgroundDetector detector = check.detector;
        long eventTimestamp = check.timestamp;
        long backgroundTime = check.elapsed;
        detector.lifecycleTracker.checkOnWorkerThread();
        detector.lifecycleTracker.host.getLogger().info().log("Application going to the background");
        // BackgroundDetector.cancelCheck resets this same flag to false.
        detector.lifecycleTracker.host.getPreferences().appBackgrounded.set(true);

        Bundle bundle = new Bundle();
        // When isEngagementOnPause() is true, no engagement time is recorded and _ab is logged with an empty
        // bundle.
        if (!detector.lifecycleTracker.host.getConfig().isEngagementOnPause()) {
            detector.lifecycleTracker.engagementTracker.onBackground(backgroundTime);
            boolean timed = false;
            if (detector.lifecycleTracker.host.getConfig().getBoolean(null, Flags.ENGAGEMENT_TIME_ON_BACKGROUND)) {
                timed = true;
                EngagementTracker engagementTracker = detector.lifecycleTracker.engagementTracker;
                // Advancing the timer makes the next interval start here. Example: previous 10000,
                // background 25000 gives _et 15000.
                long previousTime = engagementTracker.markTime;
                engagementTracker.markTime = backgroundTime;
                // Engagement time since the last recorded point.
                bundle.putLong("_et", backgroundTime - previousTime);
                MeasurementUtils.putScreenParams(detector.lifecycleTracker.host.getScreenTracker().getCurrentScreen(true), bundle, true);
            }
            detector.lifecycleTracker.engagementTracker.recordEngagement(false, timed, backgroundTime);
        }
        // Uses the timestamp taken when the task was scheduled, not when it runs.
        detector.lifecycleTracker.host.getFrontend().logEvent("auto", "_ab", eventTimestamp, bundle);
    }

    public BackgroundEventRunnable(BackgroundCheckRunnable backgroundCheck) {
        check = backgroundCheck;
    }
}
