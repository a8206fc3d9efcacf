package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Asks the engine for a new event id. */
final class o00OO000_2 extends ActivityTask {
    private final BundleWaiter result;

    o00OO000_2(o0OoOoOo client, BundleWaiter result) {
        super(client, true);
        this.result = result;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(o0OoOoOo.OooOOo(client)).generateEventId(result);
    }
}
