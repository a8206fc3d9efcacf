package com.google.android.gms.measurement.internal;

final class ooOOO00O implements Runnable {
    final oO0O0O0o OooOO0;
    final long OooOO0O;
    final oO0OO00 OooOO0o;

    @Override
    public final void run() {
        // The callback is handed on with false, and then both the pending field and the
        // component's value are cleared to null.
        oO0OO00.OooOoO0(OooOO0o, this.OooOO0, false, this.OooOO0O);
        OooOO0o.OooO0o0 = null;
        OooOO0o.OooO00o.Oooo0o0().OooOo0(null);
    }

    ooOOO00O(oO0OO00 owner, oO0O0O0o callback, long timestamp) {
        this.OooOO0o = owner;
        this.OooOO0 = callback;
        this.OooOO0O = timestamp;
    }
}
