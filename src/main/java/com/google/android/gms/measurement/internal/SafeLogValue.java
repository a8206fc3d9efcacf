package com.google.android.gms.measurement.internal;

/**
 * Holds one string name, read only through the static accessor.
 */
final class SafeLogValue {
    private final String value;

    public SafeLogValue(String str) {
        this.value = str;
    }

    static String valueOf(SafeLogValue namedKey) {
        return namedKey.value;
    }
}
