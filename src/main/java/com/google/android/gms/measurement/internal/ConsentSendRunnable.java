package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import app.binder.Preconditions;

/**
 * Sends consent settings to the service once, with no retry.
 */
final class ConsentSendRunnable implements Runnable {
    final AppMetadata OooOO0;
    final MeasurementServiceClient OooOO0O;

    ConsentSendRunnable(MeasurementServiceClient manager, AppMetadata settings) {
        OooOO0O = manager;
        OooOO0 = settings;
    }

    @Override
    public final void run() {
        app.measurement.MeasurementService service = MeasurementServiceClient.Oooo00o(OooOO0O);
        // With no service, the settings are logged as failed and dropped.
        if (service == null) {
            OooOO0O.host.getLogger().error().log("Failed to send consent settings to service");
            return;
        }

        try {
            Preconditions.checkNotNull(OooOO0);
            service.beginSession(OooOO0);
            // Runs only when the send did not throw RemoteException.
            MeasurementServiceClient.Oooo0oO(OooOO0O);
        } catch (RemoteException e) {
            OooOO0O.host.getLogger().error().log("Failed to send consent settings to the service", e);
        }
    }
}
