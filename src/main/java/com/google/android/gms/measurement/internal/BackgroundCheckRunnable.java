package com.google.android.gms.measurement.internal;

final class BackgroundCheckRunnable implements Runnable {
    final BackgroundDetector OooOO0o;
    final long OooOO0;
    final long OooOO0O;

    /**
     * Reposts the work through getScheduler().runOnWorker instead of running it on the handler.
     */
    @Override
    public final void run() {
        OooOO0o.OooO0O0.host.getScheduler().runOnWorker(new BackgroundEventRunnable(this));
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
