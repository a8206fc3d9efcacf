package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.g2;

/**
 * Single shared instance. Each zza call asks g2.OooO0o0() afresh, and nothing is stored here.
 */
public final class UploadBackoffPeriodDefault implements ValueSupplier {
    public static final UploadBackoffPeriodDefault OooO00o = new UploadBackoffPeriodDefault();

    private UploadBackoffPeriodDefault() {
    }

    @Override
    public final Object zza() {
        Flag<Long> flag = Flags.OooO0OO;
        return g2.OooO0o0();
    }
}
