package com.google.android.gms.measurement.internal;

final class ResetAndDispatchRunnable implements Runnable {
    final MeasurementServiceBinder service;
    final AppMetadata details;

    @Override
    public final void run() {
        // The service must pass its initialization check before the app's analytics data is reset.
        MeasurementServiceBinder.getEngine(service).ensureStarted();
        MeasurementServiceBinder.getEngine(service).resetAnalyticsData(details);
    }

    ResetAndDispatchRunnable(MeasurementServiceBinder service, AppMetadata details) {
        this.service = service;
        this.details = details;
    }
}
