package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Tells the engine that a session of an origin begins. */
final class BeginSessionTask extends ActivityTask {
    private final String origin;

    BeginSessionTask(MeasurementClient client, String origin) {
        super(client, true);
        this.origin = origin;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).beginSession(origin, elapsedRealtime);
    }
}
