package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;

class EngineComponent extends HostServicesDelegate {
    protected final MeasurementEngine engine;

    EngineComponent(MeasurementEngine host) {
        // The host is read before the null check, so a null host fails here.
        super(host.getHost());
        Preconditions.checkNotNull(host);
        this.engine = host;
    }
}
