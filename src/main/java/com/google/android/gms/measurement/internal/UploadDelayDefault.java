package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigLongFlags;

/**
 * Shared singleton. get calls ConfigLongFlags.uploadDelay() again on each use and keeps no cached result.
 */
public final class UploadDelayDefault implements ValueSupplier {
    public static final UploadDelayDefault INSTANCE = new UploadDelayDefault();

    private UploadDelayDefault() {
    }

    @Override
    public final Object get() {
        return ConfigLongFlags.uploadDelay();
    }
}
