package com.google.android.gms.measurement.internal;

final class ResetAndDispatchRunnable implements Runnable {
    final MeasurementServiceBinder service;
    final AppMetadata task;

    @Override
    public final void run() {
        // The service must pass its initialization check before the task is dispatched.
        MeasurementServiceBinder.getEngine(service).ensureStarted();
        MeasurementServiceBinder.getEngine(service).resetAnalyticsData(task);
    }

    ResetAndDispatchRunnable(MeasurementServiceBinder service, AppMetadata task) {
        this.service = service;
        this.task = task;
    }
}
