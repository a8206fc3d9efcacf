package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigIntFlags;

public final class o0o0Oo implements o0OoOoOo {
    public static final o0o0Oo OooO00o = new o0o0Oo();

    private o0o0Oo() {
    }

    @Override
    public final Object zza() {
        o0O000o0<Long> flag = o0O00.OooO0OO;
        // The long from s2 is narrowed to int, so values outside int range wrap.
        return (int) ConfigIntFlags.maxEventsPerBundle();
    }
}
