package com.google.android.gms.measurement.internal;

/**
 * Holds one string name, read only through the static accessor.
 */
final class o0oO0O0o {
    private final String OooO00o;

    public o0oO0O0o(String str) {
        this.OooO00o = str;
    }

    static String OooO00o(o0oO0O0o namedKey) {
        return namedKey.OooO00o;
    }
}
