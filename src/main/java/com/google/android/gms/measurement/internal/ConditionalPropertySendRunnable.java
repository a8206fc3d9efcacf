/*
 * Sends one conditional user property for an app to the connected measurement service through the
 * client's addConditionalEntry, and drops it with an error log when no service is bound.
 */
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
        if(service == null) {
            manager.host.getLogger().error().log("Discarding data. Failed to send conditional user property to service");
        } else {
            Preconditions.checkNotNull(details);
            // When omitProperty is true, null is passed in place of the property, with the same
            // details.
            manager.addConditionalEntry(service, (omitProperty ? null : property), details);
            // The idle timer restarts only when a service was available.
            MeasurementServiceClient.restartIdleTimer(manager);
        }
    }

    ConditionalPropertySendRunnable(MeasurementServiceClient manager, boolean flag0, AppMetadata details, boolean omitProperty, ConditionalUserPropertyParcel property, ConditionalUserPropertyParcel otherProperty) {
        this.manager = manager;
        this.details = details;
        this.omitProperty = omitProperty;
        this.property = property;
        this.otherProperty = otherProperty;
    }
}
