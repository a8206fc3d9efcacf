/*
 * Sends one app's consent settings to the bound measurement service when run: it fetches the
 * client's service, logs an error and stops if there is none, and otherwise calls
 * sendConsentSettings and restarts the client's idle timer.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import app.binder.Preconditions;

final class ConsentSendRunnable implements Runnable {
    final AppMetadata details;
    final MeasurementServiceClient manager;

    ConsentSendRunnable(MeasurementServiceClient client, AppMetadata app) {
        manager = client;
        details = app;
    }

    @Override
    public final void run() {
        app.measurement.MeasurementService service = MeasurementServiceClient.getService(manager);
        if (service == null) {
            manager.host.getLogger().error().log("Failed to send consent settings to service");
            return;
        }

        try {
            Preconditions.checkNotNull(details);
            service.sendConsentSettings(details);
            MeasurementServiceClient.restartIdleTimer(manager);
        } catch (RemoteException e) {
            manager.host.getLogger().error().log("Failed to send consent settings to the service", e);
        }
    }
}
