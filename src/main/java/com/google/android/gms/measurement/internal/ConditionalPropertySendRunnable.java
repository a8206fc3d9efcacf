package com.google.android.gms.measurement.internal;

final class ConditionalPropertySendRunnable implements Runnable {
    final ConditionalUserProperty property;
    final ConditionalUserProperty otherProperty;
    final ConsentSettingsParcel details;
    final ConsentSettingsManager manager;
    final boolean omitProperty;

    @Override
    public final void run() {
        AppMeasurementClient.MeasurementService service = ConsentSettingsManager.getService(manager);
        // With no service the property is dropped and only logged, and nothing is retried here.
        if(service == null) {
            manager.host.getLogger().error().log("Discarding data. Failed to send conditional user property to service");
        } else {
            com.google.android.gms.common.internal.oo000o_2.OooOO0(details);
            // When omitProperty is set, null is sent in place of the property.
            manager.addConditionalEntry(service, (omitProperty ? null : property), details);
            ConsentSettingsManager.releaseService(manager);
        }
    }

    ConditionalPropertySendRunnable(ConsentSettingsManager consentManager, boolean flag0, ConsentSettingsParcel parcel, boolean flag1, ConditionalUserProperty property, ConditionalUserProperty property2) {
        this.manager = consentManager;
        this.details = parcel;
        this.omitProperty = flag1;
        this.property = property;
        this.otherProperty = property2;
    }
}
