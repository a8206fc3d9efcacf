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
        ArrayList<Bundle> arrayList = new ArrayList<>();
        try {
            MeasurementService service = MeasurementServiceClient.getService(this.manager);
            if(service == null) {
                // The origin and property name are logged as arguments.
                this.manager.host.getLogger().error().log("Failed to get conditional properties; not connected to service", this.origin, this.propertyName);
            } else {
                Preconditions.checkNotNull(details);
                arrayList = MeasurementUtils.toBundleList(service.getConditionalUserPropertiesForApp(this.origin, this.propertyName, this.details));
                // The service is released only after the fetch and conversion succeed.
                MeasurementServiceClient.restartIdleTimer(this.manager);
            }
        } catch(RemoteException remote) {
            this.manager.host.getLogger().error()
                .log("Failed to get conditional properties; remote exception", this.origin, this.propertyName, remote);
        } finally  {
            this.manager.host.getUtils().sendResult(this.listener, arrayList);
        }
    }

    ConditionalPropertiesFetcher(MeasurementServiceClient consentManager, String s, String s1, AppMetadata parcel,
            com.google.android.gms.internal.measurement.o00O000_2 o000_) {
        this.manager = consentManager;
        this.origin = s;
        this.propertyName = s1;
        this.details = parcel;
        this.listener = o000_;
    }
}
