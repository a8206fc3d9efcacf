package com.google.android.gms.measurement.internal;

/**
 * After the initialization check, a null name sends the entry to add, and any other name sends it
 * to remove.
 */
final class ConditionalDispatchRunnable implements Runnable {
    final ConditionalEntry conditionalUserProperty;
    final ServiceBinder service;
    final ConsentSettingsParcel details;

    @Override
    public final void run() {
        ServiceBinder.getService(this.service).checkInitialized();
        if(conditionalUserProperty.getName() == null) {
            ServiceBinder.getService(this.service).addConditionalUserProperty(conditionalUserProperty, this.details);
        } else {
            ServiceBinder.getService(this.service).removeConditionalUserProperty(conditionalUserProperty, this.details);
        }
    }

    ConditionalDispatchRunnable(ServiceBinder serviceBinder, ConditionalEntry entry, ConsentSettingsParcel parcel) {
        this.service = serviceBinder;
        this.conditionalUserProperty = entry;
        this.details = parcel;
    }
}
