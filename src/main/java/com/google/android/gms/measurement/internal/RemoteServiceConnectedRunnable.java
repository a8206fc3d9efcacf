/*
 * Hands a newly connected remote MeasurementService to the handler's client. It holds the
 * handler's lock, so clearing the connecting flag and the connected check happen together with
 * other code synchronized on that handler.
 */
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;

final class RemoteServiceConnectedRunnable implements Runnable {
    final ServiceConnectionHandler handler;
    final MeasurementService service;

    @Override
    public final void run() {
        synchronized (this.handler) {
            ServiceConnectionHandler.setConnecting(this.handler, false);
            // If the client is already connected, the new service is not passed on; only the
            // connecting flag is cleared.
            if (!this.handler.client.isConnected()) {
                this.handler.client.host.getLogger().info().log("Connected to remote service");
                this.handler.client.onConnected(this.service);
            }
        }
    }

    RemoteServiceConnectedRunnable(ServiceConnectionHandler handler, MeasurementService service) {
        this.handler = handler;
        this.service = service;
    }
}
