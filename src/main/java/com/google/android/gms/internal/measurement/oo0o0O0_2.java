package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Tells the engine that a session of an origin begins. */
final class oo0o0O0_2 extends ActivityTask {
    private final String origin;

    oo0o0O0_2(o0OoOoOo client, String origin) {
        super(client, true);
        this.origin = origin;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(o0OoOoOo.OooOOo(client)).beginSession(origin, elapsedRealtime);
    }
}
