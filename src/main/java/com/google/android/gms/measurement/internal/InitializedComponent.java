package com.google.android.gms.measurement.internal;

/**
 * A part of the host that is started once on the worker thread before use.
 */
abstract class InitializedComponent extends HostComponent {
    private boolean OooO0O0;

    InitializedComponent(MeasurementHost host) {
        super(host);
    }

    /**
     * Starts this part; says whether it did any work.
     */
    protected abstract boolean OooOO0();

    final boolean OooOO0o() {
        return this.OooO0O0;
    }

    protected final void OooOO0O() {
        if (!this.OooO0O0) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void OooOOO0() {
        if (this.OooO0O0) {
            throw new IllegalStateException("Can't initialize twice");
        }
        OooOO0();
        this.OooO0O0 = true;
    }
}
