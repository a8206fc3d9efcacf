package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import app.binder.Preconditions;
final class EventUploadRunnable implements Runnable {
    final oo000o_2 event;
    final String tag;
    final w details;
    final ooooO0O0 manager;
    final boolean omitEvent;

    @Override
    public final void run() {
        MeasurementService service = ooooO0O0.Oooo00o(manager);
        // With no service the event is dropped and only logged, and nothing is retried here.
        if(service == null) {
            manager.OooO00o.OooO0Oo().OooOOo().OooO00o("Discarding data. Failed to send event to service");
        } else {
            Preconditions.checkNotNull(details);
            // When omitEvent is set, null is dispatched in place of the event.
            manager.dispatchEvent(service, (omitEvent ? null : event), details);

            // The service is released only after the dispatch call returns.
            ooooO0O0.Oooo0oO(manager);
        }
    }

    EventUploadRunnable(ooooO0O0 consentManager,
            boolean flag0,
            w parcel,
            boolean flag1,
            oo000o_2 event,
            String s) {
        this.manager = consentManager;
        this.details = parcel;
        this.omitEvent = flag1;
        this.event = event;
        this.tag = s;
    }
}
