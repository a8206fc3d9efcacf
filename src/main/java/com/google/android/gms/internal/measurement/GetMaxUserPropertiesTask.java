package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Asks the engine for the most user properties an origin may set. */
final class GetMaxUserPropertiesTask extends ActivityTask {
    private final String origin;
    private final BundleWaiter result;

    GetMaxUserPropertiesTask(MeasurementClient client, String origin, BundleWaiter result) {
        super(client, true);
        this.origin = origin;
        this.result = result;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).getMaxUserProperties(origin, result);
    }
}
