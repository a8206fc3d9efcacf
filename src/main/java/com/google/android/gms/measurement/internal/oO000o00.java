package com.google.android.gms.measurement.internal;

/**
 * Start parameters of a host: the data collection default the app declared, if any.
 */
public final class oO000o00 {
    final Boolean OooO0oO;

    public oO000o00(Boolean dataCollectionDefault) {
        this.OooO0oO = dataCollectionDefault;
    }
}
