package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;

class Oo0000 extends ooOOOOoo {
    protected final j OooO0O0;

    Oo0000(j host) {
        // The host is read before the null check, so a null host fails here.
        super(host.Ooooo00());
        Preconditions.checkNotNull(host);
        this.OooO0O0 = host;
    }
}
