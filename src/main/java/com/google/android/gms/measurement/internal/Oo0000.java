package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.oo000o_2;

class Oo0000 extends ooOOOOoo {
    protected final j OooO0O0;

    Oo0000(j host) {
        // The host is read before the null check, so a null host fails here.
        super(host.Ooooo00());
        oo000o_2.OooOO0(host);
        this.OooO0O0 = host;
    }
}
