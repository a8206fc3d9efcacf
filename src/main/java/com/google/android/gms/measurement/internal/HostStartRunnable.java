package com.google.android.gms.measurement.internal;

/**
 * Deferred task: runs the static OooO00o on the stored entry first, then passes that entry's
 * OooO0oO to OooOOO0.
 */
final class HostStartRunnable implements Runnable {
    final MeasurementHost OooOO0O;
    final HostParams OooOO0;

    HostStartRunnable(MeasurementHost appMeasurementContext, HostParams entry) {
        this.OooOO0O = appMeasurementContext;
        this.OooOO0 = entry;
    }

    @Override
    public final void run() {
        MeasurementHost.OooO00o(this.OooOO0O, this.OooOO0);
        this.OooOO0O.OooOOO0(this.OooOO0.OooO0oO);
    }
}
