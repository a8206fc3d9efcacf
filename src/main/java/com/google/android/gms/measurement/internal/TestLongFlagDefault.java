/*
 * Supplies the default for the test long flag through one shared instance that reads
 * ConfigLongFlags.testLongFlag() when asked.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigLongFlags;

public final class TestLongFlagDefault implements ValueSupplier {
    public static final TestLongFlagDefault INSTANCE = new TestLongFlagDefault();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private TestLongFlagDefault() {
    }

    @Override
    public final Object get() {
        // Supplies the current value from ConfigLongFlags.testLongFlag() on every call.
        return ConfigLongFlags.testLongFlag();
    }
}
