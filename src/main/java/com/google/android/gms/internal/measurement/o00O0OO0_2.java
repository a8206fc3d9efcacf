package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.binder.Preconditions;
import wrap.ObjectWrapper;

/**
 * The client's start-up: loads the engine module and initializes it with the origin and custom app
 * id, when the client uses them. A module that cannot be loaded has already disabled collection.
 */
final class o00O0OO0_2 extends ActivityTask {
    private final String origin;
    private final String customAppId;
    private final Context context;
    private final Bundle params;

    o00O0OO0_2(o0OoOoOo client, String origin, String customAppId, Context context, Bundle params) {
        super(client, true);
        this.origin = origin;
        this.customAppId = customAppId;
        this.context = context;
        this.params = params;
    }

    @Override
    final void execute() {
        Preconditions.checkNotNull(context);
        o0OoOoOo.OooOoo0(client, client.OooOOoo(context, true));
        o00O0000_2 service = o0OoOoOo.OooOOo(client);
        if (service == null) {
            Log.w(o0OoOoOo.OooOo0(client), "Failed to connect to measurement client.");
            return;
        }
        boolean custom = o0OoOoOo.OooO(client, origin, customAppId);
        service.initialize(ObjectWrapper.wrap(context), custom ? origin : null, custom ? customAppId : null, params, timestamp);
    }
}
