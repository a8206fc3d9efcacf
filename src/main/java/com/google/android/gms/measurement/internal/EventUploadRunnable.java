/*
 * Sends one event for an app to the connected measurement service through the client's
 * dispatchEvent, and discards it with an error log when no service is bound.
 */
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import app.binder.Preconditions;
final class EventUploadRunnable implements Runnable {
    final EventParcel event;
    final String tag;
    final AppMetadata details;
    final MeasurementServiceClient manager;
    final boolean omitEvent;

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.getService(manager);
        if(service == null) {
            manager.host.getLogger().error().log("Discarding data. Failed to send event to service");
        } else {
            Preconditions.checkNotNull(details);
            // With omitEvent true, null goes in place of the event; details are checked non-null
            // before the call, so a missing details object throws here.
            manager.dispatchEvent(service, (omitEvent ? null : event), details);

            MeasurementServiceClient.restartIdleTimer(manager);
        }
    }

    EventUploadRunnable(MeasurementServiceClient manager,
            boolean flag0,
            AppMetadata details,
            boolean omitEvent,
            EventParcel event,
            String tag) {
        this.manager = manager;
        this.details = details;
        this.omitEvent = omitEvent;
        this.event = event;
        this.tag = tag;
    }
}
