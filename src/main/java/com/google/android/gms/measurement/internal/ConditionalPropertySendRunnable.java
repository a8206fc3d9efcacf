package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import app.binder.Preconditions;
final class ConditionalPropertySendRunnable implements Runnable {
    final ConditionalUserPropertyParcel property;
    final ConditionalUserPropertyParcel otherProperty;
    final AppMetadata details;
    final MeasurementServiceClient manager;
    final boolean omitProperty;

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.getService(manager);
        // With no service the property is dropped and only logged, and nothing is retried here.
        if(service == null) {
            manager.host.getLogger().error().log("Discarding data. Failed to send conditional user property to service");
        } else {
            Preconditions.checkNotNull(details);
            // When omitProperty is set, null is sent in place of the property.
            manager.addConditionalEntry(service, (omitProperty ? null : property), details);
            MeasurementServiceClient.restartIdleTimer(manager);
        }
    }

    ConditionalPropertySendRunnable(MeasurementServiceClient consentManager, boolean flag0, AppMetadata parcel, boolean flag1, ConditionalUserPropertyParcel property, ConditionalUserPropertyParcel property2) {
        this.manager = consentManager;
        this.details = parcel;
        this.omitProperty = flag1;
        this.property = property;
        this.otherProperty = property2;
    }
}
