/*
 * Forwards each HostServices call to the MeasurementHost given at construction, so subclasses
 * reach the scheduler, context, logger, start-up marker and clock through one field. The getters
 * are final and marked @Pure. The two thread checks stay overridable and ask the host's scheduler.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.content.Context;

import org.checkerframework.dataflow.qual.Pure;

class HostServicesDelegate implements HostServices {

    /**
     * The shared measurement context this helper works on.
     */
    protected final MeasurementHost host;

    HostServicesDelegate(final MeasurementHost host) {
        // A null host fails here rather than at the first forwarded call.
        Preconditions.checkNotNull(host);
        this.host = host;
    }

    @Override
    @Pure
    public final Scheduler getScheduler() {
        return host.getScheduler();
    }

    @Override
    @Pure
    public final Context getContext() {
        return host.getContext();
    }

    @Override
    @Pure
    public final MeasurementLogger getLogger() {
        return host.getLogger();
    }

    @Override
    @Pure
    public final StartupMarker getStartupMarker() {
        return host.getStartupMarker();
    }

    @Override
    @Pure
    public final clock.TimeSource getClock() {
        return host.getClock();
    }

    /**
     * Both checks delegate to the service's getScheduler() object, and subclasses may override them.
     */
    public void checkOnNetworkThread() {
        host.getScheduler().checkOnNetworkThread();
    }

    public void checkOnWorkerThread() { host.getScheduler().checkOnWorkerThread(); }
}
