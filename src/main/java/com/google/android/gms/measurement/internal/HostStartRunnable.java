package com.google.android.gms.measurement.internal;

/**
 * Deferred task: runs the static start on the stored entry first, then passes that entry's
 * dataCollectionDefault to applyDataCollectionDefault.
 */
final class HostStartRunnable implements Runnable {
    final MeasurementHost host;
    final HostParams params;

    HostStartRunnable(MeasurementHost host, HostParams params) {
        this.host = host;
        this.params = params;
    }

    @Override
    public final void run() {
        MeasurementHost.start(this.host, this.params);
        this.host.applyDataCollectionDefault(this.params.dataCollectionDefault);
    }
}
