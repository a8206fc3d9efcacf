package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigIntFlags;

public final class o00Oo00 implements o0OoOoOo {
    public static final o00Oo00 OooO00o = new o00Oo00();

    private o00Oo00() {
    }

    @Override
    public final Object zza() {
        o0O000o0<Long> config = o0O00.OooO0OO;
        // The cast to int means callers receive an Integer, not a Long.
        return Integer.valueOf((int) ConfigIntFlags.testIntFlag());
    }
}
