package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.EngagementFlags;

public final class oo0O implements o0OoOoOo {
    public static final oo0O OooO00o = new oo0O();

    private oo0O() {
    }

    @Override
    public final Object zza() {
        o0O000o0<Long> flag = o0O00.OooO0OO;
        // Supplies the current value from p2.OooO0O0() on every call.
        return EngagementFlags.engagementOnPause();
    }
}
