package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.g2;

/**
 * Shared singleton. zza calls g2.OooO0OO() again on each use and keeps no cached result.
 */
public final class UploadDelayDefault implements ValueSupplier {
    public static final UploadDelayDefault OooO00o = new UploadDelayDefault();

    private UploadDelayDefault() {
    }

    @Override
    public final Object zza() {
        Flag<Long> flag = Flags.OooO0OO;
        return g2.OooO0OO();
    }
}
