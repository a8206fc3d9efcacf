package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Tells the engine to clear the conditional user properties of an origin. */
final class o00O0OO_2 extends ActivityTask {
    private final String origin;

    o00O0OO_2(o0OoOoOo client, String origin) {
        super(client, true);
        this.origin = origin;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(o0OoOoOo.OooOOo(client)).clearConditionalUserProperties(origin, elapsedRealtime);
    }
}
