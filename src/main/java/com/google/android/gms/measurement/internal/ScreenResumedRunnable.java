/*
 * Worker-thread step after a resume: it moves the exposure timer's mark to the resume time and
 * clears the paused screen.
 */
package com.google.android.gms.measurement.internal;

final class ScreenResumedRunnable implements Runnable {
    final long elapsed;
    final ScreenTracker tracker;

    @Override
    public final void run() {
        tracker.host.getExposureTimer().mark(this.elapsed);
        tracker.paused = null;
    }

    ScreenResumedRunnable(ScreenTracker tracker, long elapsed) {
        this.tracker = tracker;
        this.elapsed = elapsed;
    }
}
