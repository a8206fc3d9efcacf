/*
 * Packages a user-property query so that it can be posted as a task and run later on another
 * thread.
 */
package com.google.android.gms.measurement.internal;

/**
 * Forwards the stored arguments unchanged to the host's service client, which answers the listener
 * with the user properties.
 */
final class DynamiteServiceEventRunnable implements Runnable {
    final AppMeasurementDynamiteService service;
    final com.google.android.gms.internal.measurement.BundleReceiver listener;
    final String origin;
    final String prefix;
    final boolean includeInternal;

    @Override
    public final void run() {
        // Resolves the service client through the host when the task runs, not when it is built,
        // so the client current at run time receives the call.
        this.service.host.getServiceClient().getUserProperties(this.listener, this.origin, this.prefix, this.includeInternal);
    }

    DynamiteServiceEventRunnable(AppMeasurementDynamiteService service,
            com.google.android.gms.internal.measurement.BundleReceiver listener, String origin, String prefix, boolean includeInternal) {
        this.service = service;
        this.listener = listener;
        this.origin = origin;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
    }
}
