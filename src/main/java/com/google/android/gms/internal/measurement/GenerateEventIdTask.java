/*
 * Queued by MeasurementClient.generateEventId, which waits 500 ms on the receiver and otherwise
 * builds a random id locally, so a late answer is not used.
 */
package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Asks the engine for a new event id. */
final class GenerateEventIdTask extends ActivityTask {
    private final BundleWaiter result;

    GenerateEventIdTask(MeasurementClient client, BundleWaiter result) {
        super(client, true);
        this.result = result;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).generateEventId(result);
    }
}
