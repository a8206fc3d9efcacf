package com.google.android.gms.internal.measurement;

import app.binder.Preconditions;

/** Asks the engine for the current screen's class. */
final class o00OO0O0_2 extends ActivityTask {
    private final BundleWaiter result;

    o00OO0O0_2(o0OoOoOo client, BundleWaiter result) {
        super(client, true);
        this.result = result;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(o0OoOoOo.OooOOo(client)).getCurrentScreenClass(result);
    }
}
