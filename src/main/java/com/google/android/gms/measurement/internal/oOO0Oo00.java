package com.google.android.gms.measurement.internal;

final class oOO0Oo00 implements Runnable {
    final oOO0OoO0 OooOO0;

    @Override
    public final void run() {
        // Oooo0OO is called with null before Oooo0o0 runs.
        ooooO0O0.Oooo0OO(this.OooOO0.OooO0OO, null);
        ooooO0O0.Oooo0o0(this.OooOO0.OooO0OO);
    }

    oOO0Oo00(oOO0OoO0 connectionHandler) {
        this.OooOO0 = connectionHandler;
    }
}
