package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;

/**
 * Runs once the remote service is connected and hands the delegate to the handler's owner.
 */
final class RemoteServiceConnectedRunnable implements Runnable {
    final ServiceConnectionHandler OooOO0O;
    final MeasurementService OooOO0;

    @Override
    public final void run() {
        // Clearing the flag and handing off the delegate under the handler's lock keeps the two
        // steps together.
        synchronized (this.OooOO0O) {
            ServiceConnectionHandler.OooO00o(this.OooOO0O, false);
            if (!this.OooOO0O.OooO0OO.OooOoO()) {
                this.OooOO0O.OooO0OO.host.getLogger().info().log("Connected to remote service");
                this.OooOO0O.OooO0OO.OooOo(this.OooOO0);
            }
        }
    }

    RemoteServiceConnectedRunnable(ServiceConnectionHandler connectionHandler, MeasurementService delegate) {
        this.OooOO0O = connectionHandler;
        this.OooOO0 = delegate;
    }
}
