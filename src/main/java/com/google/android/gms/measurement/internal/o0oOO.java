package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigLongFlags;

/**
 * Shared singleton. zza calls g2.OooO0OO() again on each use and keeps no cached result.
 */
public final class o0oOO implements o0OoOoOo {
    public static final o0oOO OooO00o = new o0oOO();

    private o0oOO() {
    }

    @Override
    public final Object zza() {
        o0O000o0<Long> flag = o0O00.OooO0OO;
        return ConfigLongFlags.uploadDelay();
    }
}
