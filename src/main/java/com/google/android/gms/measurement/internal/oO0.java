package com.google.android.gms.measurement.internal;

final class oO0 implements Runnable {
    final oO0O00O OooOOO;
    final app.measurement.ConsentSettings OooOO0;
    final int OooOO0O;
    final long OooOO0o;
    final boolean OooOOO0;

    oO0(oO0O00O uploadScheduler, app.measurement.ConsentSettings consentSettings, int i, long j, boolean z) {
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
        oO0O00O.OooooO0(this.OooOOO, this.OooOO0, this.OooOO0O, this.OooOO0o, false, this.OooOOO0);
    }
}
