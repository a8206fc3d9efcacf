/*
 * Defers adding an engine event listener: the service and listener are kept at construction, and
 * the host's frontend receives the listener through addListener only when run executes.
 */
package com.google.android.gms.measurement.internal;

final class ListenerRegisterRunnable implements Runnable {
    final AppMeasurementDynamiteService service;
    final EngineEventListener listener;

    ListenerRegisterRunnable(AppMeasurementDynamiteService service, EngineEventListener listener) {
        this.service = service;
        this.listener = listener;
    }

    /**
     * Passes the listener to getFrontend().addListener only when this runnable executes.
     */
    @Override
    public final void run() {
        this.service.host.getFrontend().addListener(this.listener);
    }
}
