package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

final class EventBundleRunnable implements Runnable {
    final RawEvent event;
    final String tag;
    final com.google.android.gms.internal.measurement.o00O000_2 listener;
    final ConsentSettingsManager manager;

    @Override
    public final void run() {
        // This stays null unless the export succeeds. The finally block then records null for a
        // missing service or a remote failure, so the listener gets an answer on every path.
        byte[] bytes = null;
        try {
            AppMeasurementClient.MeasurementService service = ConsentSettingsManager.getService(this.manager);
            if(service == null) {
                manager.host.getLogger().error().log("Discarding data. Failed to send event to service to bundle");
            } else {
                bytes = service.exportEventsAsBytes(this.event, this.tag);
                ConsentSettingsManager.releaseService(this.manager);
            }
        } catch(RemoteException remote) {
            this.manager.host.getLogger().error().log("Failed to send event to the service to bundle", remote);
        } finally {
            this.manager.host.getEventStats().recordEvent(this.listener, bytes);
        }
    }

    EventBundleRunnable(ConsentSettingsManager consentManager, RawEvent event, String str,
            com.google.android.gms.internal.measurement.o00O000_2 o000_) {
        this.manager = consentManager;
        this.event = event;
        this.tag = str;
        this.listener = o000_;
    }
}
