package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Tells the engine to clear the conditional user properties of an origin. */
final class ClearConditionalUserPropertiesTask extends ActivityTask {
    private final String origin;

    ClearConditionalUserPropertiesTask(MeasurementClient client, String origin) {
        super(client, true);
        this.origin = origin;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).clearConditionalUserProperties(origin, elapsedRealtime);
    }
}
