/*
 * Callable that runs the engine's start check, then returns the engine lookup's result for one
 * key, so the value comes back to whoever submitted it.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

final class StringLookupCallable implements Callable {
    final MeasurementServiceBinder service;
    final String key;

    @Override
    public final Object call() {
        MeasurementServiceBinder.getEngine(this.service).ensureStarted();
        return MeasurementServiceBinder.getEngine(this.service).getLookup().lookup(this.key);
    }

    StringLookupCallable(MeasurementServiceBinder service, String key) {
        this.service = service;
        this.key = key;
    }
}
