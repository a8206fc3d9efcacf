/*
 * Runs on a worker thread to apply one conditional user property to the engine for the given app
 * metadata.
 */
package com.google.android.gms.measurement.internal;

/**
 * After the initialization check, a property without a value is cleared, and one with a value is
 * set.
 */
final class ConditionalDispatchRunnable implements Runnable {
    final ConditionalUserPropertyParcel conditionalUserProperty;
    final MeasurementServiceBinder service;
    final AppMetadata details;

    @Override
    public final void run() {
        MeasurementServiceBinder.getEngine(this.service).ensureStarted();
        // The engine is looked up from the binder again for each call; only the property's value
        // decides between clearing and setting, and the same parcel and details are passed either
        // way.
        if(conditionalUserProperty.property.getValue() == null) {
            MeasurementServiceBinder.getEngine(this.service).clearConditionalUserProperty(conditionalUserProperty, this.details);
        } else {
            MeasurementServiceBinder.getEngine(this.service).setConditionalUserProperty(conditionalUserProperty, this.details);
        }
    }

    ConditionalDispatchRunnable(MeasurementServiceBinder service, ConditionalUserPropertyParcel conditionalUserProperty, AppMetadata details) {
        this.service = service;
        this.conditionalUserProperty = conditionalUserProperty;
        this.details = details;
    }
}
