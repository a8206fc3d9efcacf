package com.google.android.gms.measurement.internal;

/**
 * A part of the host that is started once on the worker thread before use.
 */
abstract class InitializedComponent extends HostComponent {
    private boolean initialized;

    InitializedComponent(MeasurementHost host) {
        super(host);
    }

    /**
     * Starts this part; says whether it did any work.
     */
    protected abstract boolean onInitialize();

    final boolean isInitialized() {
        return this.initialized;
    }

    protected final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.initialized = true;
    }
}
