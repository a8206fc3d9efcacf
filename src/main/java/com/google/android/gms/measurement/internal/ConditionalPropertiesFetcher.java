/*
 * Asks the measurement service for the app's conditional user properties that match an origin and
 * name prefix, converts them to a list of bundles and hands that list to a receiver. The receiver
 * is answered in every case, because the send sits in the finally block.
 */
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import app.binder.Preconditions;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

final class ConditionalPropertiesFetcher implements Runnable {
    final String origin;
    final String prefix;
    final AppMetadata details;
    final com.google.android.gms.internal.measurement.BundleReceiver listener;
    final MeasurementServiceClient manager;

    @Override
    public final void run() {
        // Starts empty so that a missing service or a remote failure still sends an empty list
        // rather than nothing.
        ArrayList<Bundle> properties = new ArrayList<>();
        try {
            MeasurementService service = MeasurementServiceClient.getService(this.manager);
            if(service == null) {
                // The origin and name prefix are logged as arguments.
                this.manager.host.getLogger().error().log("Failed to get conditional properties; not connected to service", this.origin, this.prefix);
            } else {
                Preconditions.checkNotNull(details);
                properties = MeasurementUtils.toBundleList(service.getConditionalUserPropertiesForApp(this.origin, this.prefix, this.details));
                // Only a completed call restarts the idle timer.
                MeasurementServiceClient.restartIdleTimer(this.manager);
            }
        } catch(RemoteException remote) {
            // Logs the origin and prefix with the exception so the failed query can be identified.
            this.manager.host.getLogger().error()
                .log("Failed to get conditional properties; remote exception", this.origin, this.prefix, remote);
        } finally  {
            this.manager.host.getUtils().sendResult(this.listener, properties);
        }
    }

    ConditionalPropertiesFetcher(MeasurementServiceClient manager, String origin, String prefix, AppMetadata details,
            com.google.android.gms.internal.measurement.BundleReceiver listener) {
        this.manager = manager;
        this.origin = origin;
        this.prefix = prefix;
        this.details = details;
        this.listener = listener;
    }
}
