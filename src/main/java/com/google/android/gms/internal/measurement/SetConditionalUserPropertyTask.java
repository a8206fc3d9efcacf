/*
 * Forwards the caller's bundle with the inherited timestamp; only the reference is kept, so
 * changes the caller makes before the task runs are seen.
 */
package com.google.android.gms.internal.measurement;
import android.os.Bundle;

import app.binder.Preconditions;

/** Hands a conditional user property to the engine. */
final class SetConditionalUserPropertyTask extends ActivityTask {
    private final Bundle property;

    SetConditionalUserPropertyTask(MeasurementClient client, Bundle property) {
        super(client, true);
        this.property = property;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).setConditionalUserProperty(property, timestamp);
    }
}
