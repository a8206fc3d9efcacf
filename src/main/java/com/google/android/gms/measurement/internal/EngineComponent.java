/*
 * Gives an engine part the host services of its engine's host, and keeps the engine itself in
 * engine.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;

class EngineComponent extends HostServicesDelegate {
    protected final MeasurementEngine engine;

    EngineComponent(MeasurementEngine engine) {
        super(engine.getHost());
        Preconditions.checkNotNull(engine);
        this.engine = engine;
    }
}
