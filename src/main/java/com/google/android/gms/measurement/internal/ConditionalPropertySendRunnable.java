package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import app.binder.Preconditions;
final class ConditionalPropertySendRunnable implements Runnable {
    final OooO0OO_2 property;
    final OooO0OO_2 otherProperty;
    final w details;
    final ooooO0O0 manager;
    final boolean omitProperty;

    @Override
    public final void run() {
        MeasurementService service = ooooO0O0.Oooo00o(manager);
        // With no service the property is dropped and only logged, and nothing is retried here.
        if(service == null) {
            manager.OooO00o.OooO0Oo().OooOOo().OooO00o("Discarding data. Failed to send conditional user property to service");
        } else {
            Preconditions.checkNotNull(details);
            // When omitProperty is set, null is sent in place of the property.
            manager.addConditionalEntry(service, (omitProperty ? null : property), details);
            ooooO0O0.Oooo0oO(manager);
        }
    }

    ConditionalPropertySendRunnable(ooooO0O0 consentManager, boolean flag0, w parcel, boolean flag1, OooO0OO_2 property, OooO0OO_2 property2) {
        this.manager = consentManager;
        this.details = parcel;
        this.omitProperty = flag1;
        this.property = property;
        this.otherProperty = property2;
    }
}
