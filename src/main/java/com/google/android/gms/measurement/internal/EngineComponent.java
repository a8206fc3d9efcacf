package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;

class EngineComponent extends HostServicesDelegate {
    protected final MeasurementEngine OooO0O0;

    EngineComponent(MeasurementEngine host) {
        // The host is read before the null check, so a null host fails here.
        super(host.Ooooo00());
        Preconditions.checkNotNull(host);
        this.OooO0O0 = host;
    }
}
