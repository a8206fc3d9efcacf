package com.google.android.gms.measurement.internal;

final class ListenerRegisterRunnable implements Runnable {
    final AppMeasurementDynamiteService OooOO0O;
    final EngineEventListener OooOO0;

    ListenerRegisterRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, EngineEventListener listener) {
        this.OooOO0O = appMeasurementDynamiteService;
        this.OooOO0 = listener;
    }

    /**
     * Passes the listener to Oooo0().Oooo0 only when this runnable executes.
     */
    @Override
    public final void run() {
        this.OooOO0O.OooO00o.getFrontend().Oooo0(this.OooOO0);
    }
}
