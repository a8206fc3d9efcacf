package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

/**
 * Passes the component name to MeasurementServiceClient.Oooo0o for the handler's owner only when this runnable is
 * executed.
 */
final class ServiceDisconnectedRunnable implements Runnable {
    final ServiceConnectionHandler OooOO0O;
    final ComponentName OooOO0;

    @Override
    public final void run() {
        MeasurementServiceClient.Oooo0o(this.OooOO0O.OooO0OO, this.OooOO0);
    }

    ServiceDisconnectedRunnable(ServiceConnectionHandler connectionHandler, ComponentName componentName) {
        this.OooOO0O = connectionHandler;
        this.OooOO0 = componentName;
    }
}
