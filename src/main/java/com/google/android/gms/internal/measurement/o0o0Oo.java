package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Unregisters an event listener from the engine. */
final class o0o0Oo extends ActivityTask {
    private final o0oOO listener;

    o0o0Oo(o0OoOoOo client, o0oOO listener) {
        super(client, true);
        this.listener = listener;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(o0OoOoOo.OooOOo(client)).unregisterOnMeasurementEventListener(listener);
    }
}
