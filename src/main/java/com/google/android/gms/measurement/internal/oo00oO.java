package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigLongFlags;

public final class oo00oO implements o0OoOoOo {
    public static final oo00oO OooO00o = new oo00oO();

    private oo00oO() {
    }

    @Override
    public final Object zza() {
        o0O000o0<Long> flag = o0O00.OooO0OO;
        // Supplies the current value from g2.OooO0Oo() on every call.
        return ConfigLongFlags.testLongFlag();
    }
}
