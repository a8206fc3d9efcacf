package com.google.android.gms.internal.measurement;
import android.os.Bundle;

import app.binder.Preconditions;

/** Hands a conditional user property to the engine. */
final class o00O0_2 extends ActivityTask {
    private final Bundle property;

    o00O0_2(o0OoOoOo client, Bundle property) {
        super(client, true);
        this.property = property;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(o0OoOoOo.OooOOo(client)).setConditionalUserProperty(property, timestamp);
    }
}
