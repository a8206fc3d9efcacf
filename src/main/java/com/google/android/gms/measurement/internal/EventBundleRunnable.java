/*
 * Has the measurement service export one event with a tag as bytes and delivers those bytes to a
 * receiver. The receiver is always called from the finally block and gets null when no service is
 * bound or the call fails.
 */
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import android.os.RemoteException;

final class EventBundleRunnable implements Runnable {
    final EventParcel event;
    final String tag;
    final com.google.android.gms.internal.measurement.BundleReceiver listener;
    final MeasurementServiceClient manager;

    @Override
    public final void run() {
        // Null is the value the receiver gets on both failure paths.
        byte[] bytes = null;
        try {
            MeasurementService service = MeasurementServiceClient.getService(this.manager);
            if(service == null) {
                manager.host.getLogger().error().log("Discarding data. Failed to send event to service to bundle");
            } else {
                bytes = service.exportEventsAsBytes(this.event, this.tag);
                // Only a successful export restarts the idle timer.
                MeasurementServiceClient.restartIdleTimer(this.manager);
            }
        } catch(RemoteException remote) {
            this.manager.host.getLogger().error().log("Failed to send event to the service to bundle", remote);
        } finally {
            this.manager.host.getUtils().sendResult(this.listener, bytes);
        }
    }

    EventBundleRunnable(MeasurementServiceClient manager, EventParcel event, String tag,
            com.google.android.gms.internal.measurement.BundleReceiver listener) {
        this.manager = manager;
        this.event = event;
        this.tag = tag;
        this.listener = listener;
    }
}
