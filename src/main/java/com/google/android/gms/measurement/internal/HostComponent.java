package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
class HostComponent extends HostServicesDelegate {
    HostComponent(MeasurementHost measurementService) {
        super(measurementService);
        Preconditions.checkNotNull(measurementService);
    }

    @Override
    public final void checkOnWorkerThread() {
        // Delegates to a shared instance; nothing held by this object is consulted.
        host.getScheduler().checkOnWorkerThread();
    }
}
