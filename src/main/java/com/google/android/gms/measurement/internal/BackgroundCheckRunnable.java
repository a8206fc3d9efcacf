package com.google.android.gms.measurement.internal;

final class BackgroundCheckRunnable implements Runnable {
    final BackgroundDetector OooOO0o;
    final long OooOO0;
    final long OooOO0O;

    /**
     * Reposts the work through OooO0O0().OooOoO instead of running it on the handler.
     */
    @Override
    public final void run() {
        OooOO0o.OooO0O0.OooO00o.OooO0O0().OooOoO(new BackgroundEventRunnable(this));
    }

    /**
     * timestamp is captured at scheduling time; time is the caller's value.
     */
    BackgroundCheckRunnable(BackgroundDetector scheduler, long timestamp, long time) {
        this.OooOO0o = scheduler;
        this.OooOO0 = timestamp;
        this.OooOO0O = time;
    }
}
