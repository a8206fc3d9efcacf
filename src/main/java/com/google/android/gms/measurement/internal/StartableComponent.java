package com.google.android.gms.measurement.internal;

/**
 * A part of the host that is started once on the worker thread; OooOOO does its start-up work.
 */
abstract class StartableComponent extends HostComponent {
    private boolean OooO0O0;

    StartableComponent(MeasurementHost host) {
        super(host);
    }

    protected abstract boolean OooOOO();

    final void OooOO0o() {
        if (this.OooO0O0) {
            throw new IllegalStateException("Can't initialize twice");
        }
        OooOOO();
        this.OooO0O0 = true;
    }
}
