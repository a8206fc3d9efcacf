/*
 * Shared default supplier that reads ConfigIntFlags.testIntFlag() on each get and returns it cast
 * to an Integer.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigIntFlags;

public final class TestIntFlagDefault implements ValueSupplier {
    public static final TestIntFlagDefault INSTANCE = new TestIntFlagDefault();

    private TestIntFlagDefault() {
    }

    @Override
    public final Object get() {
        return Integer.valueOf((int) ConfigIntFlags.testIntFlag());
    }
}
