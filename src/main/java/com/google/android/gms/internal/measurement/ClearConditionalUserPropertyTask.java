/*
 * Queues, on the client's worker, a request that the engine clear one conditional user property by
 * name, logging the given clear event with its params.
 */
package com.google.android.gms.internal.measurement;
import android.os.Bundle;

import app.binder.Preconditions;

/** Tells the engine to clear a conditional user property, logging the given clear event. */
final class ClearConditionalUserPropertyTask extends ActivityTask {
    private final String name;
    private final String clearEventName;
    private final Bundle clearEventParams;

    /**
     * The params bundle is kept by reference, so caller changes made before the task runs are what
     * the engine receives.
     */
    ClearConditionalUserPropertyTask(MeasurementClient client, String name, String clearEventName, Bundle clearEventParams) {
        super(client, true);
        this.name = name;
        this.clearEventName = clearEventName;
        this.clearEventParams = clearEventParams;
    }

    @Override
    final void execute() throws Exception {
        // Unlike the origin-wide clear, no elapsedRealtime goes along here.
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).clearConditionalUserProperty(name, clearEventName, clearEventParams);
    }
}
