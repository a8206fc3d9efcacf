package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Asks the engine for the conditional user properties of an origin whose names start with a prefix. */
final class GetConditionalUserPropertiesTask extends ActivityTask {
    private final String origin;
    private final String prefix;
    private final BundleWaiter result;

    GetConditionalUserPropertiesTask(MeasurementClient client, String origin, String prefix, BundleWaiter result) {
        super(client, true);
        this.origin = origin;
        this.prefix = prefix;
        this.result = result;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).getConditionalUserProperties(origin, prefix, result);
    }
}
