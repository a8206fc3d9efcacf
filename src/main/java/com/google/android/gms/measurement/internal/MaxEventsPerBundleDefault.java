package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigIntFlags;

public final class MaxEventsPerBundleDefault implements ValueSupplier {
    public static final MaxEventsPerBundleDefault INSTANCE = new MaxEventsPerBundleDefault();

    private MaxEventsPerBundleDefault() {
    }

    @Override
    public final Object get() {
        // The long from ConfigIntFlags.maxEventsPerBundle() is narrowed to int, so values outside int range wrap.
        return (int) ConfigIntFlags.maxEventsPerBundle();
    }
}
