package com.google.android.gms.measurement.internal;

final class ServiceConnectedRunnable implements Runnable {
    final AppMeasurementClient.MeasurementService service;
    final ServiceConnectionHandler handler;

    @Override
    public final void run() {
        // The connecting flag is cleared under the handler's lock even when a connection already
        // exists. Only the first service to arrive is adopted.
        synchronized(handler) {
            ServiceConnectionHandler.setConnecting(this.handler, false);
            if(!handler.manager.isConnected()) {
                handler.manager.host.getLogger().info().log("Connected to service");
                handler.manager.onServiceConnected(service);
            }
        }
    }

    ServiceConnectedRunnable(ServiceConnectionHandler serviceConnectionHandler, AppMeasurementClient.MeasurementService measurementService) {
        this.handler = serviceConnectionHandler;
        this.service = measurementService;
    }
}
