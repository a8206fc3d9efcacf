package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class TestIntFlagDefault implements ValueSupplier {
    public static final TestIntFlagDefault OooO00o = new TestIntFlagDefault();

    private TestIntFlagDefault() {
    }

    @Override
    public final Object zza() {
        Flag<Long> config = Flags.OooO0OO;
        // The cast to int means callers receive an Integer, not a Long.
        return Integer.valueOf((int) s2.OooOOo0());
    }
}
