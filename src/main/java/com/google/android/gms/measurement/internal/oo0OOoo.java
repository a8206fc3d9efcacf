package com.google.android.gms.measurement.internal;

final class oo0OOoo implements Runnable {
    final o0O0o000 OooOO0O;
    final boolean OooOO0;

    oo0OOoo(o0O0o000 owner, boolean consent) {
        this.OooOO0O = owner;
        this.OooOO0 = consent;
    }

    @Override
    public final void run() {
        // Applies the consent value captured at construction on the thread that runs this task.
        o0O0o000.OooO00o(this.OooOO0O).OooOOO(this.OooOO0);
    }
}
