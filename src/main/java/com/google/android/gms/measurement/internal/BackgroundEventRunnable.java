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
        scheduler.OooO0O0.OooO0oo();
        scheduler.OooO0O0.OooO00o.OooO0Oo().OooOOo0().OooO00o("Application going to the background");
        // BackgroundDetector.OooO0O0 resets this same flag to false.
        scheduler.OooO0O0.OooO00o.Oooo000().OooOOo0.OooO00o(true);

        Bundle bundle = new Bundle();
        // When OooOooO() is true, no engagement time is recorded and _ab is logged with an empty
        // bundle.
        if (!scheduler.OooO0O0.OooO00o.OooOoO().OooOooO()) {
            scheduler.OooO0O0.OooO0o0.OooO0O0(backgroundTime);
            boolean timed = false;
            if (scheduler.OooO0O0.OooO00o.OooOoO().OooOoo0(null, Flags.OoooooO)) {
                timed = true;
                EngagementTracker sessionTimer = scheduler.OooO0O0.OooO0o0;
                // Advancing the timer makes the next interval start here. Example: previous 10000,
                // background 25000 gives _et 15000.
                long previousTime = sessionTimer.OooO0O0;
                sessionTimer.OooO0O0 = backgroundTime;
                // Engagement time since the last recorded point.
                bundle.putLong("_et", backgroundTime - previousTime);
                MeasurementUtils.OooOo(scheduler.OooO0O0.OooO00o.Oooo0OO().OooOo00(true), bundle, true);
            }
            scheduler.OooO0O0.OooO0o0.OooO0Oo(false, timed, backgroundTime);
        }
        // Uses the timestamp taken when the task was scheduled, not when it runs.
        scheduler.OooO0O0.OooO00o.Oooo0().OooOo0O("auto", "_ab", eventTimestamp, bundle);
    }

    public BackgroundEventRunnable(BackgroundCheckRunnable delayedTask) {
        OooOO0 = delayedTask;
    }
}
