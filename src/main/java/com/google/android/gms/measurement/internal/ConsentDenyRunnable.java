package com.google.android.gms.measurement.internal;

import app.measurement.ConsentSettings;

final class ConsentDenyRunnable implements Runnable {
    final MeasurementFrontend OooOOOO;
    final ConsentSettings OooOO0;
    final long OooOO0O;
    final int OooOO0o;
    final long OooOOO0;
    final boolean OooOOO;

    /**
     * Order matters: settings are applied first, then OooOoO with the timestamp, then OooooO0 with
     * its fifth argument true.
     */
    @Override
    public final void run() {
        this.OooOOOO.Oooo0OO(this.OooOO0);
        this.OooOOOO.OooOoO(this.OooOO0O, false);
        MeasurementFrontend.OooooO0(this.OooOOOO, this.OooOO0, this.OooOO0o, this.OooOOO0, true, this.OooOOO);
    }

    ConsentDenyRunnable(MeasurementFrontend scheduler, ConsentSettings consentSettings, long timestamp, int code, long id, boolean flag) {
        this.OooOOOO = scheduler;
        this.OooOO0 = consentSettings;
        this.OooOO0O = timestamp;
        this.OooOO0o = code;
        this.OooOOO0 = id;
        this.OooOOO = flag;
    }
}
