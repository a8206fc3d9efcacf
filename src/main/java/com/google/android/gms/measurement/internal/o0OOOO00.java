package com.google.android.gms.measurement.internal;

/**
 * Deferred task: runs the static OooO00o on the stored entry first, then passes that entry's
 * OooO0oO to OooOOO0.
 */
final class o0OOOO00 implements Runnable {
    final o0OOOO0o OooOO0O;
    final oO000o00 OooOO0;

    o0OOOO00(o0OOOO0o appMeasurementContext, oO000o00 entry) {
        this.OooOO0O = appMeasurementContext;
        this.OooOO0 = entry;
    }

    @Override
    public final void run() {
        o0OOOO0o.OooO00o(this.OooOO0O, this.OooOO0);
        this.OooOO0O.OooOOO0(this.OooOO0.OooO0oO);
    }
}
