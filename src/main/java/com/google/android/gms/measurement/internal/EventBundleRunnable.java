package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import android.os.RemoteException;

final class EventBundleRunnable implements Runnable {
    final oo000o_2 event;
    final String tag;
    final com.google.android.gms.internal.measurement.BundleReceiver listener;
    final ooooO0O0 manager;

    @Override
    public final void run() {
        // This stays null unless the export succeeds. The finally block then records null for a
        // missing service or a remote failure, so the listener gets an answer on every path.
        byte[] bytes = null;
        try {
            MeasurementService service = ooooO0O0.Oooo00o(this.manager);
            if(service == null) {
                manager.OooO00o.OooO0Oo().OooOOo().OooO00o("Discarding data. Failed to send event to service to bundle");
            } else {
                bytes = service.exportEventsAsBytes(this.event, this.tag);
                ooooO0O0.Oooo0oO(this.manager);
            }
        } catch(RemoteException remote) {
            this.manager.OooO00o.OooO0Oo().OooOOo().OooO0O0("Failed to send event to the service to bundle", remote);
        } finally {
            this.manager.OooO00o.Oooo0oO().Oooo0(this.listener, bytes);
        }
    }

    EventBundleRunnable(ooooO0O0 consentManager, oo000o_2 event, String str,
            com.google.android.gms.internal.measurement.BundleReceiver o000_) {
        this.manager = consentManager;
        this.event = event;
        this.tag = str;
        this.listener = o000_;
    }
}
