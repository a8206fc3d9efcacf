/*
 * Reaches the client through the handler and runs two static MeasurementServiceClient calls on it;
 * the handler is held only to reach that client.
 */
package com.google.android.gms.measurement.internal;

final class ConnectionFailedRunnable implements Runnable {
    final ServiceConnectionHandler handler;

    @Override
    public final void run() {
        // setService is called with null before onRemoteServiceFailed runs.
        MeasurementServiceClient.setService(this.handler.client, null);
        MeasurementServiceClient.onRemoteServiceFailed(this.handler.client);
    }

    ConnectionFailedRunnable(ServiceConnectionHandler handler) {
        this.handler = handler;
    }
}
