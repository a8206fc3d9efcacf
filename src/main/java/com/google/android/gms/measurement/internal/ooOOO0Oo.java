package com.google.android.gms.measurement.internal;

final class ooOOO0Oo implements Runnable {
    final long OooOO0;
    final oO0OO00 OooOO0O;

    @Override
    public final void run() {
        OooOO0O.OooO00o.OooOoO0().OooOOO(this.OooOO0);
        // The pending field is cleared only after the timestamp has been handed on.
        OooOO0O.OooO0o0 = null;
    }

    ooOOO0Oo(oO0OO00 owner, long timestamp) {
        this.OooOO0O = owner;
        this.OooOO0 = timestamp;
    }
}
