/*
 * Carries an origin, a name and a flag to the engine and answers through the receiver.
 * MeasurementClient.getUserProperties waits up to 5000 ms and copies only Double, Long and String
 * values into its map.
 */
package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Asks the engine for user properties. */
final class GetUserPropertiesTask extends ActivityTask {
    private final String origin;
    private final String name;
    private final boolean includeInternal;
    private final BundleWaiter result;

    GetUserPropertiesTask(MeasurementClient client, String origin, String name, boolean includeInternal, BundleWaiter result) {
        super(client, true);
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.result = result;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).getUserProperties(origin, name, includeInternal, result);
    }
}
