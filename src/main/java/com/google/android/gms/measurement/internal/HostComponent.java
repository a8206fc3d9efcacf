/*
 * Base for parts bound to one host; it makes the worker-thread check final, so subclasses cannot
 * replace it.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
class HostComponent extends HostServicesDelegate {
    HostComponent(MeasurementHost host) {
        super(host);
        Preconditions.checkNotNull(host);
    }

    @Override
    public final void checkOnWorkerThread() {
        host.getScheduler().checkOnWorkerThread();
    }
}
