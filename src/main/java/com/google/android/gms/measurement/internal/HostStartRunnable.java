package com.google.android.gms.measurement.internal;

/**
 * Deferred task: runs the static start on the stored entry first, then passes that entry's
 * dataCollectionDefault to applyDataCollectionDefault.
 */
final class HostStartRunnable implements Runnable {
    final MeasurementHost host;
    final HostParams params;

    HostStartRunnable(MeasurementHost appMeasurementContext, HostParams entry) {
        this.host = appMeasurementContext;
        this.params = entry;
    }

    @Override
    public final void run() {
        MeasurementHost.start(this.host, this.params);
        this.host.applyDataCollectionDefault(this.params.dataCollectionDefault);
    }
}
