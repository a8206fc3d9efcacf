package com.google.android.gms.measurement.internal;

/**
 * One named engine flag: a value given by a setting wins, then the supplier's value, then the
 * default.
 */
public final class Flag<V> {
    private final String OooO00o;
    private final V OooO0O0;
    private final ValueSupplier<V> OooO0OO;

    Flag(String name, V defaultValue, ValueSupplier<V> supplier) {
        this.OooO00o = name;
        this.OooO0O0 = defaultValue;
        this.OooO0OO = supplier;
    }

    public final String OooO0O0() {
        return this.OooO00o;
    }

    @SuppressWarnings("unchecked")
    public final V OooO00o(V override) {
        if (override != null) {
            return override;
        }
        V supplied = this.OooO0OO == null ? null : this.OooO0OO.zza();
        return supplied != null ? supplied : this.OooO0O0;
    }
}
