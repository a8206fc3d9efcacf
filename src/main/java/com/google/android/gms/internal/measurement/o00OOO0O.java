package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Registers an event listener with the engine. */
final class o00OOO0O extends ActivityTask {
    private final o0oOO listener;

    o00OOO0O(o0OoOoOo client, o0oOO listener) {
        super(client, true);
        this.listener = listener;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(o0OoOoOo.OooOOo(client)).registerOnMeasurementEventListener(listener);
    }
}
