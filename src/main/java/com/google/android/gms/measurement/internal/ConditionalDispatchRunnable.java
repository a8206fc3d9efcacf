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
        MeasurementServiceBinder.o00Oo0(this.service).OooO00o();
        if(conditionalUserProperty.OooOO0o.OooOO0() == null) {
            MeasurementServiceBinder.o00Oo0(this.service).OooOOoo(conditionalUserProperty, this.details);
        } else {
            MeasurementServiceBinder.o00Oo0(this.service).OooOo(conditionalUserProperty, this.details);
        }
    }

    ConditionalDispatchRunnable(MeasurementServiceBinder serviceBinder, ConditionalUserPropertyParcel entry, AppMetadata parcel) {
        this.service = serviceBinder;
        this.conditionalUserProperty = entry;
        this.details = parcel;
    }
}
