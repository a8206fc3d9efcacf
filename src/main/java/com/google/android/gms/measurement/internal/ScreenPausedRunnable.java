/*
 * Worker-thread step after an activity pause: it ends the paused screen's exposure, clears the
 * paused slot and tells the service client that no screen is current.
 */
package com.google.android.gms.measurement.internal;

final class ScreenPausedRunnable implements Runnable {
    final ScreenInfo screen;
    final long elapsed;
    final ScreenTracker tracker;

    @Override
    public final void run() {
        ScreenTracker.endExposure(tracker, this.screen, false, this.elapsed);
        tracker.paused = null;
        tracker.host.getServiceClient().sendCurrentScreen(null);
    }

    ScreenPausedRunnable(ScreenTracker tracker, ScreenInfo screen, long elapsed) {
        this.tracker = tracker;
        this.screen = screen;
        this.elapsed = elapsed;
    }
}
