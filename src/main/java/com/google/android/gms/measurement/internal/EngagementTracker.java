package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Engagement time: the time since the last mark is logged as _et, in a user_engagement event (_e)
 * or with the event that reports it. A timer logs it after an hour in the foreground.
 */
final class EngagementTracker {
    long OooO0O0;
    final LifecycleTracker OooO0Oo;
    private final DelayedTask OooO0OO;

    EngagementTracker(LifecycleTracker tracker) {
        this.OooO0Oo = tracker;
        this.OooO0OO = new EngagementTimerTask(this, tracker.host);
        this.OooO0O0 = tracker.host.getClock().elapsedRealtime();
    }

    /**
     * The app came to the foreground: the mark starts here and the hour timer runs.
     */
    final void OooO0OO(long elapsed) {
        this.OooO0Oo.checkOnWorkerThread();
        this.OooO0OO.cancel();
        this.OooO0O0 = elapsed;
        this.OooO0OO.schedule(3600000L);
    }

    /**
     * The app left the foreground: the hour timer stops.
     */
    final void OooO0O0(long elapsed) {
        this.OooO0Oo.checkOnWorkerThread();
        this.OooO0OO.cancel();
    }

    /**
     * Logs the engagement up to elapsed and moves the mark there. With reported true the caller
     * already sent the time; a time under 1 s is dropped unless forced. Says whether it counted.
     */
    final boolean OooO0Oo(boolean force, boolean reported, long elapsed) {
        this.OooO0Oo.checkOnWorkerThread();
        if (reported) {
            this.OooO0O0 = elapsed;
            return true;
        }
        long engagement = elapsed - this.OooO0O0;
        if (!force && engagement < 1000L) {
            this.OooO0Oo.host.getLogger().debug().log("Screen exposed for less than 1000 ms. Event not sent. time", engagement);
            return false;
        }
        this.OooO0O0 = elapsed;
        this.OooO0Oo.host.getLogger().debug().log("Recording user engagement, ms", engagement);
        Bundle params = new Bundle();
        params.putLong("_et", engagement);
        MeasurementUtils.putScreenParams(this.OooO0Oo.host.getScreenTracker().OooOo00(true), params, true);
        this.OooO0Oo.host.getFrontend().OooOo0O("auto", "_e", this.OooO0Oo.host.getClock().currentTimeMillis(), params);
        return true;
    }
}
