package com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite;

/**
 * Marks the measurement engine module (com.google.android.gms.measurement.internal.
 * AppMeasurementDynamiteService) as shipped with the app, so DynamiteModule loads it locally.
 */
public final class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.measurement.dynamite";
    public static final int MODULE_VERSION = 1;

    private ModuleDescriptor() {
    }
}
