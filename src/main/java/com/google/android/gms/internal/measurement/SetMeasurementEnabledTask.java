/*
 * Queued by MeasurementClient.setMeasurementEnabled and sent with the inherited timestamp; it does
 * not change the client's own disabled flag.
 */
package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Turns the engine's data collection on or off. */
final class SetMeasurementEnabledTask extends ActivityTask {
    private final boolean enabled;

    SetMeasurementEnabledTask(MeasurementClient client, boolean enabled) {
        super(client, true);
        this.enabled = enabled;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).setMeasurementEnabled(enabled, timestamp);
    }
}
