package com.google.android.gms.measurement.internal;

final class ConnectionFailedRunnable implements Runnable {
    final ServiceConnectionHandler OooOO0;

    @Override
    public final void run() {
        // Oooo0OO is called with null before Oooo0o0 runs.
        MeasurementServiceClient.Oooo0OO(this.OooOO0.OooO0OO, null);
        MeasurementServiceClient.Oooo0o0(this.OooOO0.OooO0OO);
    }

    ConnectionFailedRunnable(ServiceConnectionHandler connectionHandler) {
        this.OooOO0 = connectionHandler;
    }
}
