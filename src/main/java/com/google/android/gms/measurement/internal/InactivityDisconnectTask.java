/*
 * Delayed task that, when it fires on the worker thread, disconnects the client from the
 * measurement service; if the client is already disconnected it does nothing and logs nothing.
 */
package com.google.android.gms.measurement.internal;

final class InactivityDisconnectTask extends DelayedTask {
    final MeasurementServiceClient manager;

    InactivityDisconnectTask(MeasurementServiceClient client, HostServices services) {
        super(services);
        this.manager = client;
    }

    @Override
    public final void execute() {
        MeasurementServiceClient manager = this.manager;
        manager.checkOnWorkerThread();
        if(!manager.isConnected()) {
            return;
        }

        manager.host.getLogger().info().log("Inactivity, disconnecting from the service");
        manager.disconnect();
    }
}
