package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import app.binder.Preconditions;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

final class ConditionalPropertiesFetcher implements Runnable {
    final String origin;
    final String propertyName;
    final AppMetadata details;
    final com.google.android.gms.internal.measurement.o00O000_2 listener;
    final MeasurementServiceClient manager;

    @Override
    public final void run() {
        // Starts empty so that a missing service or a remote failure still reports an empty list,
        // not null, through the finally block.
        ArrayList<Bundle> properties = new ArrayList<>();
        try {
            MeasurementService service = MeasurementServiceClient.getService(this.manager);
            if(service == null) {
                // The origin and property name are logged as arguments.
                this.manager.host.getLogger().error().log("Failed to get conditional properties; not connected to service", this.origin, this.propertyName);
            } else {
                Preconditions.checkNotNull(details);
                properties = MeasurementUtils.toBundleList(service.getConditionalUserPropertiesForApp(this.origin, this.propertyName, this.details));
                // The service is released only after the fetch and conversion succeed.
                MeasurementServiceClient.restartIdleTimer(this.manager);
            }
        } catch(RemoteException remote) {
            this.manager.host.getLogger().error()
                .log("Failed to get conditional properties; remote exception", this.origin, this.propertyName, remote);
        } finally  {
            this.manager.host.getUtils().sendResult(this.listener, properties);
        }
    }

    ConditionalPropertiesFetcher(MeasurementServiceClient manager, String origin, String propertyName, AppMetadata details,
            com.google.android.gms.internal.measurement.o00O000_2 listener) {
        this.manager = manager;
        this.origin = origin;
        this.propertyName = propertyName;
        this.details = details;
        this.listener = listener;
    }
}
