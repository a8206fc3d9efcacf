package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigLongFlags;

/**
 * Single shared instance. Each zza call asks g2.OooO0o0() afresh, and nothing is stored here.
 */
public final class o0O00o0 implements o0OoOoOo {
    public static final o0O00o0 OooO00o = new o0O00o0();

    private o0O00o0() {
    }

    @Override
    public final Object zza() {
        o0O000o0<Long> flag = o0O00.OooO0OO;
        return ConfigLongFlags.uploadBackoffPeriod();
    }
}
