package com.google.android.gms.measurement.internal;

final class ResetAndDispatchRunnable implements Runnable {
    final ServiceBinder service;
    final ConsentSettingsParcel task;

    @Override
    public final void run() {
        // The service must pass its initialization check before the task is dispatched.
        ServiceBinder.getService(service).checkInitialized();
        ServiceBinder.getService(service).dispatchTask(task);
    }

    ResetAndDispatchRunnable(ServiceBinder serviceBinder, ConsentSettingsParcel parcel) {
        this.service = serviceBinder;
        this.task = parcel;
    }
}
