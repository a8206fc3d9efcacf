/*
 * Pushes a bundle of default event parameters for an app to the connected measurement service.
 */
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import app.binder.Preconditions;
import android.os.Bundle;
import android.os.RemoteException;

final class DefaultParamsSendRunnable implements Runnable {
    final Bundle params;
    final AppMetadata details;
    final MeasurementServiceClient manager;

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.getService(manager);
        // A missing service and a remote failure both log the same message, the second with its
        // exception; the parameters are not retried or queued here.
        if(service == null) {
            manager.host.getLogger().error().log("Failed to send default event parameters to service");
        } else {
            try {
                Preconditions.checkNotNull(details);
                // Success returns without restarting the idle timer.
                service.setDefaultEventParameters(params, this.details);
                return;
            } catch (RemoteException e) {
                manager.host.getLogger().error().log("Failed to send default event parameters to service", e);
            }
        }
    }

    DefaultParamsSendRunnable(MeasurementServiceClient manager, AppMetadata details, Bundle params) {
        this.manager = manager;
        this.details = details;
        this.params = params;
    }
}
