package com.google.android.gms.measurement.internal;

final class SetConditionalPropertyRunnable implements Runnable {
    final MeasurementServiceBinder service;
    final ConditionalUserPropertyParcel property;
    final AppMetadata details;

    SetConditionalPropertyRunnable(MeasurementServiceBinder service, ConditionalUserPropertyParcel property, AppMetadata details) {
        this.service = service;
        this.property = property;
        this.details = details;
    }

    @Override
    public final void run() {
        // ensureStarted runs on every call, before either branch.
        MeasurementServiceBinder.getEngine(this.service).ensureStarted();
        // A null getValue() on the nested value takes the clearConditionalUserProperty path. Any
        // non-null value goes to setConditionalUserProperty.
        if (this.property.property.getValue() == null) {
            MeasurementServiceBinder.getEngine(this.service).clearConditionalUserProperty(this.property, this.details);
        } else {
            MeasurementServiceBinder.getEngine(this.service).setConditionalUserProperty(this.property, this.details);
        }
    }
}
