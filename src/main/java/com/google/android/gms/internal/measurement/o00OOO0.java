package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Turns the engine's data collection on or off. */
final class o00OOO0 extends ActivityTask {
    private final boolean enabled;

    o00OOO0(o0OoOoOo client, boolean enabled) {
        super(client, true);
        this.enabled = enabled;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(o0OoOoOo.OooOOo(client)).setMeasurementEnabled(enabled, timestamp);
    }
}
