package com.google.android.gms.measurement.internal;

/**
 * Start parameters of a host: the data collection default the app declared, if any.
 */
public final class HostParams {
    final Boolean OooO0oO;

    public HostParams(Boolean dataCollectionDefault) {
        this.OooO0oO = dataCollectionDefault;
    }
}
