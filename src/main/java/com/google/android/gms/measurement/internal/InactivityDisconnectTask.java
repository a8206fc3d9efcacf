package com.google.android.gms.measurement.internal;

final class InactivityDisconnectTask extends DelayedTask {
    final ConsentSettingsManager manager;

    InactivityDisconnectTask(ConsentSettingsManager consentSettingsManager, ServiceTask2 serviceTask) {
        super(serviceTask);
        this.manager = consentSettingsManager;
    }

    @Override
    public final void execute() {
        ConsentSettingsManager manager = this.manager;
        // This must run on the worker thread, and that is checked before the connection state is
        // read.
        manager.checkWorkerThread();
        // If already disconnected, there is nothing to log or tear down.
        if(!manager.isConnected()) {
            return;
        }

        manager.host.getLogger().info().log("Inactivity, disconnecting from the service");
        manager.disconnect();
    }
}
