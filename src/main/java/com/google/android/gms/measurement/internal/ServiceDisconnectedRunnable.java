package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

/**
 * Passes the component name to MeasurementServiceClient.onDisconnected for the handler's owner only
 * when this runnable is executed.
 */
final class ServiceDisconnectedRunnable implements Runnable {
    final ServiceConnectionHandler handler;
    final ComponentName name;

    @Override
    public final void run() {
        MeasurementServiceClient.onDisconnected(this.handler.client, this.name);
    }

    ServiceDisconnectedRunnable(ServiceConnectionHandler handler, ComponentName name) {
        this.handler = handler;
        this.name = name;
    }
}
