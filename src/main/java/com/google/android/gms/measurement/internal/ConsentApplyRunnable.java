package com.google.android.gms.measurement.internal;

final class ConsentApplyRunnable implements Runnable {
    final MeasurementFrontend OooOOO;
    final app.measurement.ConsentSettings OooOO0;
    final int OooOO0O;
    final long OooOO0o;
    final boolean OooOOO0;

    ConsentApplyRunnable(MeasurementFrontend uploadScheduler, app.measurement.ConsentSettings consentSettings, int i, long j, boolean z) {
        this.OooOOO = uploadScheduler;
        this.OooOO0 = consentSettings;
        this.OooOO0O = i;
        this.OooOO0o = j;
        this.OooOOO0 = z;
    }

    @Override
    public final void run() {
        // Oooo0OO is given the consent settings before the static call uses them.
        this.OooOOO.Oooo0OO(this.OooOO0);
        // The fifth argument is always false here. Only the last flag comes from the caller.
        MeasurementFrontend.OooooO0(this.OooOOO, this.OooOO0, this.OooOO0O, this.OooOO0o, false, this.OooOOO0);
    }
}
