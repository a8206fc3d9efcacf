package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;

/**
 * Builds the local service's component name and passes it to the owner's Oooo0o.
 */
final class ConnectionSuspendedRunnable implements Runnable {
    final ServiceConnectionHandler OooOO0;

    @Override
    public final void run() {
        MeasurementServiceClient settings = this.OooOO0.OooO0OO;
        Context context = settings.host.getContext();
        // The component is resolved within the app's own context, so it names the local
        // measurement service.
        ComponentName componentName = new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService");
        this.OooOO0.OooO0OO.host.getStartupMarker();
        MeasurementServiceClient.Oooo0o(settings, componentName);
    }

    ConnectionSuspendedRunnable(ServiceConnectionHandler connectionHandler) {
        this.OooOO0 = connectionHandler;
    }
}
