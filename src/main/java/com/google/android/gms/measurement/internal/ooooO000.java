package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import app.binder.Preconditions;

/**
 * Sends consent settings to the service once, with no retry.
 */
final class ooooO000 implements Runnable {
    final w OooOO0;
    final ooooO0O0 OooOO0O;

    ooooO000(ooooO0O0 manager, w settings) {
        OooOO0O = manager;
        OooOO0 = settings;
    }

    @Override
    public final void run() {
        app.measurement.MeasurementService service = ooooO0O0.Oooo00o(OooOO0O);
        // With no service, the settings are logged as failed and dropped.
        if (service == null) {
            OooOO0O.OooO00o.OooO0Oo().OooOOo().OooO00o("Failed to send consent settings to service");
            return;
        }

        try {
            Preconditions.checkNotNull(OooOO0);
            service.beginSession(OooOO0);
            // Runs only when the send did not throw RemoteException.
            ooooO0O0.Oooo0oO(OooOO0O);
        } catch (RemoteException e) {
            OooOO0O.OooO00o.OooO0Oo().OooOOo().OooO0O0("Failed to send consent settings to the service", e);
        }
    }
}
