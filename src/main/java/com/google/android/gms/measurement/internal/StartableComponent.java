package com.google.android.gms.measurement.internal;

/**
 * A part of the host that is started once on the worker thread; onStart does its start-up work.
 */
abstract class StartableComponent extends HostComponent {
    private boolean started;

    StartableComponent(MeasurementHost host) {
        super(host);
    }

    protected abstract boolean onStart();

    final void start() {
        if (this.started) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onStart();
        this.started = true;
    }
}
