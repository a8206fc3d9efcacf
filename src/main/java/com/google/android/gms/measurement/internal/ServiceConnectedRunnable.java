/*
 * Finishes a service connection: while holding the handler's monitor, it clears the connecting
 * flag and passes the service to the client only if the client is not yet connected, so a repeated
 * callback does not connect twice.
 */
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
final class ServiceConnectedRunnable implements Runnable {
    final MeasurementService service;
    final ServiceConnectionHandler handler;

    @Override
    public final void run() {
        synchronized(handler) {
            ServiceConnectionHandler.setConnecting(this.handler, false);
            if(!handler.client.isConnected()) {
                handler.client.host.getLogger().info().log("Connected to service");
                handler.client.onConnected(service);
            }
        }
    }

    ServiceConnectedRunnable(ServiceConnectionHandler handler, MeasurementService service) {
        this.handler = handler;
        this.service = service;
    }
}
