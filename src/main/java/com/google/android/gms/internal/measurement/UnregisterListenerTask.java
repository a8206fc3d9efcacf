/*
 * Removes a client event listener from the engine. The task keeps the proxy it was given and, when
 * run, passes it to the loaded engine, failing if none is loaded.
 */
package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Unregisters an event listener from the engine. */
final class UnregisterListenerTask extends ActivityTask {
    private final EventListenerProxy listener;

    UnregisterListenerTask(MeasurementClient client, EventListenerProxy listener) {
        super(client, true);
        this.listener = listener;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).unregisterOnMeasurementEventListener(listener);
    }
}
