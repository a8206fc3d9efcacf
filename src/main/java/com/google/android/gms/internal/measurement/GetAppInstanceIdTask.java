/*
 * Queued by MeasurementClient.getAppInstanceId, which reads the answer as a string and waits at
 * most 500 ms on the receiver before returning.
 */
package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Asks the engine for the app instance id. */
final class GetAppInstanceIdTask extends ActivityTask {
    private final BundleWaiter result;

    GetAppInstanceIdTask(MeasurementClient client, BundleWaiter result) {
        super(client, true);
        this.result = result;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).getAppInstanceId(result);
    }
}
