package com.google.android.gms.measurement.internal;

/**
 * One named engine flag: a value given by a setting wins, then the supplier's value, then the
 * default.
 */
public final class Flag<V> {
    private final String name;
    private final V defaultValue;
    private final ValueSupplier<V> supplier;

    Flag(String name, V defaultValue, ValueSupplier<V> supplier) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    public final String getName() {
        return this.name;
    }

    @SuppressWarnings("unchecked")
    public final V get(V override) {
        if (override != null) {
            return override;
        }
        V supplied = this.supplier == null ? null : this.supplier.get();
        return supplied != null ? supplied : this.defaultValue;
    }
}
