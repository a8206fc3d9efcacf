/*
 * Holds the arguments of one event until the worker runs it, then forwards them unchanged apart
 * from the choice of timestamp.
 */
package com.google.android.gms.internal.measurement;
import android.os.Bundle;

import app.binder.Preconditions;

/** Hands an event to the engine, stamped with the given time or else the time it was queued. */
final class LogEventTask extends ActivityTask {
    /**
     * Boxed so that null can mean no explicit time was given.
     */
    private final Long eventTimestamp;
    private final String origin;
    private final String name;
    private final Bundle params;
    private final boolean fromApp;
    private final boolean fromUser;

    LogEventTask(MeasurementClient client, Long eventTimestamp, String origin, String name, Bundle params, boolean fromApp, boolean fromUser) {
        super(client, true);
        this.eventTimestamp = eventTimestamp;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
        this.fromUser = fromUser;
    }

    @Override
    final void execute() throws Exception {
        // Both public logEvent methods of MeasurementClient pass null here, so events logged
        // through them always carry the inherited timestamp field.
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).logEvent(origin, name, params, fromApp, fromUser, eventTimestamp == null ? timestamp : eventTimestamp);
    }
}
