package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.text.format.DateUtils;

/**
 * Engagement time: the time since the last mark is logged as _et, in a user_engagement event (_e)
 * or with the event that reports it. A timer logs it after an hour in the foreground.
 */
final class EngagementTracker {
    long markTime;
    final LifecycleTracker tracker;
    private final DelayedTask hourTimer;

    EngagementTracker(LifecycleTracker tracker) {
        this.tracker = tracker;
        this.hourTimer = new EngagementTimerTask(this, tracker.host);
        this.markTime = tracker.host.getClock().elapsedRealtime();
    }

    /**
     * The app came to the foreground: the mark starts here and the hour timer runs.
     */
    final void onForeground(long elapsed) {
        this.tracker.checkOnWorkerThread();
        this.hourTimer.cancel();
        this.markTime = elapsed;
        this.hourTimer.schedule(DateUtils.HOUR_IN_MILLIS);
    }

    /**
     * The app left the foreground: the hour timer stops.
     */
    final void onBackground(long elapsed) {
        this.tracker.checkOnWorkerThread();
        this.hourTimer.cancel();
    }

    /**
     * Logs the engagement up to elapsed and moves the mark there. With reported true the caller
     * already sent the time; a time under 1 s is dropped unless forced. Says whether it counted.
     */
    final boolean recordEngagement(boolean force, boolean reported, long elapsed) {
        this.tracker.checkOnWorkerThread();
        if (reported) {
            this.markTime = elapsed;
            return true;
        }
        long engagement = elapsed - this.markTime;
        if (!force && engagement < 1000L) {
            this.tracker.host.getLogger().debug().log("Screen exposed for less than 1000 ms. Event not sent. time", engagement);
            return false;
        }
        this.markTime = elapsed;
        this.tracker.host.getLogger().debug().log("Recording user engagement, ms", engagement);
        Bundle params = new Bundle();
        params.putLong("_et", engagement);
        MeasurementUtils.putScreenParams(this.tracker.host.getScreenTracker().getCurrentScreen(true), params, true);
        this.tracker.host.getFrontend().logEvent("auto", "_e", this.tracker.host.getClock().currentTimeMillis(), params);
        return true;
    }
}
