package com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite;

/**
 * Marks the measurement engine module (com.google.android.gms.measurement.internal.
 * AppMeasurementDynamiteService) as shipped with the app, so DynamiteModule loads it locally.
 */
public final class ModuleDescriptor {
    private ModuleDescriptor() {
    }
}
