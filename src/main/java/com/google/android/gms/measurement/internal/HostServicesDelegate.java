package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.content.Context;

import org.checkerframework.dataflow.qual.Pure;

class HostServicesDelegate implements HostServices {

    /**
     * The shared measurement context this helper works on.
     */
    protected final MeasurementHost OooO00o;

    /**
     * The service is checked before it is stored, because every method here delegates through it.
     */
    HostServicesDelegate(final MeasurementHost measurementService) {
        Preconditions.checkNotNull(measurementService);
        this.OooO00o = measurementService;
    }

    @Override
    @Pure
    public final Scheduler OooO0O0() {
        return OooO00o.OooO0O0();
    }

    @Override
    @Pure
    public final Context OooO0OO() {
        return OooO00o.OooO0OO();
    }

    @Override
    @Pure
    public final MeasurementLogger OooO0Oo() {
        return OooO00o.OooO0Oo();
    }

    @Override
    @Pure
    public final StartupMarker OooO0o() {
        return OooO00o.OooO0o();
    }

    @Override
    @Pure
    public final clock.TimeSource OooO0o0() {
        return OooO00o.OooO0o0();
    }

    /**
     * Both checks delegate to the service's OooO0O0() object, and subclasses may override them.
     */
    public void OooO0oO() {
        OooO00o.OooO0O0().OooO0oO();
    }

    public void OooO0oo() { OooO00o.OooO0O0().OooO0oo(); }
}
