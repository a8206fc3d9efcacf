package com.google.android.gms.measurement.internal;

final class BackgroundCheckRunnable implements Runnable {
    final BackgroundDetector detector;
    final long timestamp;
    final long elapsed;

    /**
     * Reposts the work through getScheduler().runOnWorker instead of running it on the handler.
     */
    @Override
    public final void run() {
        detector.lifecycleTracker.host.getScheduler().runOnWorker(new BackgroundEventRunnable(this));
    }

    /**
     * timestamp is captured at scheduling time; elapsed is the caller's value.
     */
    BackgroundCheckRunnable(BackgroundDetector detector, long timestamp, long elapsed) {
        this.detector = detector;
        this.timestamp = timestamp;
        this.elapsed = elapsed;
    }
}
