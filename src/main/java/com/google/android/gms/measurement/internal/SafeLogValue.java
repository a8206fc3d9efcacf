package com.google.android.gms.measurement.internal;

/**
 * Holds one string name, read only through the static accessor.
 */
final class SafeLogValue {
    private final String OooO00o;

    public SafeLogValue(String str) {
        this.OooO00o = str;
    }

    static String OooO00o(SafeLogValue namedKey) {
        return namedKey.OooO00o;
    }
}
