package com.google.android.gms.measurement.internal;

/**
 * Screen exposure time: the foreground time between marks, summed on the worker thread.
 */
public final class ExposureTimer extends HostComponent {
    private long OooO0O0;
    private long OooO0OO;

    ExposureTimer(MeasurementHost host) {
        super(host);
    }

    /**
     * A mark at elapsed: the time since the last mark is added, and the next interval starts.
     */
    public final void OooOOO(long elapsed) {
        checkOnWorkerThread();
        if (this.OooO0O0 != 0L && elapsed > this.OooO0O0) {
            this.OooO0OO += elapsed - this.OooO0O0;
        }
        this.OooO0O0 = elapsed;
    }
}
