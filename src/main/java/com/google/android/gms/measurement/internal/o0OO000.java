package com.google.android.gms.measurement.internal;

/**
 * A part of the host that is started once on the worker thread; OooOOO does its start-up work.
 */
abstract class o0OO000 extends o0O00O0o {
    private boolean OooO0O0;

    o0OO000(o0OOOO0o host) {
        super(host);
    }

    protected abstract boolean OooOOO();

    final void OooOO0o() {
        if (this.OooO0O0) {
            throw new IllegalStateException("Can't initialize twice");
        }
        OooOOO();
        this.OooO0O0 = true;
    }
}
