package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigLongFlags;

/**
 * Single shared instance. Each get call asks ConfigLongFlags.uploadBackoffPeriod() afresh, and nothing is stored here.
 */
public final class UploadBackoffPeriodDefault implements ValueSupplier {
    public static final UploadBackoffPeriodDefault INSTANCE = new UploadBackoffPeriodDefault();

    private UploadBackoffPeriodDefault() {
    }

    @Override
    public final Object get() {
        return ConfigLongFlags.uploadBackoffPeriod();
    }
}
