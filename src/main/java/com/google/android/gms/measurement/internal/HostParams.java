package com.google.android.gms.measurement.internal;

/**
 * Start parameters of a host: the data collection default the app declared, if any.
 */
public final class HostParams {
    final Boolean dataCollectionDefault;

    public HostParams(Boolean dataCollectionDefault) {
        this.dataCollectionDefault = dataCollectionDefault;
    }
}
