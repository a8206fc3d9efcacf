package com.google.android.gms.measurement.internal;

/**
 * Screen exposure time: the foreground time between marks, summed on the worker thread.
 */
public final class ExposureTimer extends HostComponent {
    private long lastMark;
    private long total;

    ExposureTimer(MeasurementHost host) {
        super(host);
    }

    /**
     * A mark at elapsed: the time since the last mark is added, and the next interval starts.
     */
    public final void mark(long elapsed) {
        checkOnWorkerThread();
        if (this.lastMark != 0L && elapsed > this.lastMark) {
            this.total += elapsed - this.lastMark;
        }
        this.lastMark = elapsed;
    }
}
