package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.SessionFlags;

/**
 * Shared singleton. zza calls f5.OooO0OO() again on each use and keeps no cached result.
 */
public final class o0oOOo implements o0OoOoOo {
    public static final o0oOOo OooO00o = new o0oOOo();

    private o0oOOo() {
    }

    @Override
    public final Object zza() {
        o0O000o0<Long> flag = o0O00.OooO0OO;
        return SessionFlags.sessionTimeout();
    }
}
