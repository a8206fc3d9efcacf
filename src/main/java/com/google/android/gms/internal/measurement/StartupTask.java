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
final class StartupTask extends ActivityTask {
    private final String origin;
    private final String customAppId;
    private final Context context;
    private final Bundle params;

    StartupTask(MeasurementClient client, String origin, String customAppId, Context context, Bundle params) {
        super(client, true);
        this.origin = origin;
        this.customAppId = customAppId;
        this.context = context;
        this.params = params;
    }

    @Override
    final void execute() {
        Preconditions.checkNotNull(context);
        MeasurementClient.setEngine(client, client.loadEngine(context, true));
        IAppMeasurementDynamiteService service = MeasurementClient.getEngine(client);
        if (service == null) {
            Log.w(MeasurementClient.getLogTag(client), "Failed to connect to measurement client.");
            return;
        }
        boolean custom = MeasurementClient.useCustomOrigin(client, origin, customAppId);
        service.initialize(ObjectWrapper.wrap(context), custom ? origin : null, custom ? customAppId : null, params, timestamp);
    }
}
