package com.google.android.gms.measurement.internal;

final class oOOOoo00 implements Runnable {
    final oOOOOo0O OooOO0o;
    final long OooOO0;
    final long OooOO0O;

    /**
     * Reposts the work through OooO0O0().OooOoO instead of running it on the handler.
     */
    @Override
    public final void run() {
        OooOO0o.OooO0O0.OooO00o.OooO0O0().OooOoO(new oOOO0OOO(this));
    }

    /**
     * timestamp is captured at scheduling time; time is the caller's value.
     */
    oOOOoo00(oOOOOo0O scheduler, long timestamp, long time) {
        this.OooOO0o = scheduler;
        this.OooOO0 = timestamp;
        this.OooOO0O = time;
    }
}
