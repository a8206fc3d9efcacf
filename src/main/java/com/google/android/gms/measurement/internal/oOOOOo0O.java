package com.google.android.gms.measurement.internal;

final class oOOOOo0O {
    private oOOOoo00 OooO00o;
    final oo00 OooO0O0;

    oOOOOo0O(oo00 tracker) {
        OooO0O0 = tracker;
    }

    /**
     * Posts the background task 2000 ms later and keeps it so OooO0O0 can cancel it.
     */
    final void OooO00o(long time) {
        OooO00o = new oOOOoo00(this, OooO0O0.OooO00o.OooO0o0().currentTimeMillis(), time);
        oo00.OooOOOO(OooO0O0).postDelayed(OooO00o, 2000L);
    }

    /**
     * Cancels any pending task and resets the flag. With no task stored, only the reset happens.
     */
    final void OooO0O0() {
        OooO0O0.OooO0oo();
        if (OooO00o != null) {
            oo00.OooOOOO(OooO0O0).removeCallbacks(OooO00o);
        }
        OooO0O0.OooO00o.Oooo000().OooOOo0.OooO00o(false);
    }
}
