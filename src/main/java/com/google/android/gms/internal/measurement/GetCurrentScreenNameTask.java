/*
 * Queued by MeasurementClient.getCurrentScreenName, which waits only 50 ms, a tenth of the wait
 * used for the screen class, before waitForString returns.
 */
package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Asks the engine for the current screen's name. */
final class GetCurrentScreenNameTask extends ActivityTask {
    private final BundleWaiter result;

    GetCurrentScreenNameTask(MeasurementClient client, BundleWaiter result) {
        super(client, true);
        this.result = result;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).getCurrentScreenName(result);
    }
}
