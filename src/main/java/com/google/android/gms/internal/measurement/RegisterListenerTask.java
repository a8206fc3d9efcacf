/*
 * Fallback of MeasurementClient.registerOnMeasurementEventListener, queued when no engine is
 * connected or the direct call threw; it sends the same proxy kept in the client's list.
 */
package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Registers an event listener with the engine. */
final class RegisterListenerTask extends ActivityTask {
    private final EventListenerProxy listener;

    RegisterListenerTask(MeasurementClient client, EventListenerProxy listener) {
        super(client, true);
        this.listener = listener;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).registerOnMeasurementEventListener(listener);
    }
}
