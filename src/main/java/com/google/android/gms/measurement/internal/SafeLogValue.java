/*
 * Wraps a string that MeasurementLogger.format prints as its raw value, in both logcat lines and
 * stored copies.
 */
package com.google.android.gms.measurement.internal;

final class SafeLogValue {
    private final String value;

    public SafeLogValue(String value) {
        this.value = value;
    }

    static String valueOf(SafeLogValue safeValue) {
        return safeValue.value;
    }
}
