/*
 * Holds the ServiceConnectionHandler whose client is reported disconnected when this runs, using
 * the fixed AppMeasurementService class in the package of the client's host context.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;

/**
 * Builds the local service's component name and passes it to the owner's onDisconnected.
 */
final class ConnectionSuspendedRunnable implements Runnable {
    final ServiceConnectionHandler handler;

    @Override
    public final void run() {
        MeasurementServiceClient client = this.handler.client;
        Context context = client.host.getContext();
        ComponentName componentName = new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService");
        // The result of getStartupMarker is not used.
        this.handler.client.host.getStartupMarker();
        MeasurementServiceClient.onDisconnected(client, componentName);
    }

    ConnectionSuspendedRunnable(ServiceConnectionHandler handler) {
        this.handler = handler;
    }
}
