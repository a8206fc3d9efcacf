package com.google.android.gms.measurement.internal;

final class EventUploadRunnable implements Runnable {
    final RawEvent event;
    final String tag;
    final ConsentSettingsParcel details;
    final ConsentSettingsManager manager;
    final boolean omitEvent;

    @Override
    public final void run() {
        AppMeasurementClient.MeasurementService service = ConsentSettingsManager.getService(manager);
        // With no service the event is dropped and only logged, and nothing is retried here.
        if(service == null) {
            manager.host.getLogger().error().log("Discarding data. Failed to send event to service");
        } else {
            com.google.android.gms.common.internal.oo000o_2.OooOO0(details);
            // When omitEvent is set, null is dispatched in place of the event.
            manager.dispatchEvent(service, (omitEvent ? null : event), details);

            // The service is released only after the dispatch call returns.
            ConsentSettingsManager.releaseService(manager);
        }
    }

    EventUploadRunnable(ConsentSettingsManager consentManager,
            boolean flag0,
            ConsentSettingsParcel parcel,
            boolean flag1,
            RawEvent event,
            String s) {
        this.manager = consentManager;
        this.details = parcel;
        this.omitEvent = flag1;
        this.event = event;
        this.tag = s;
    }
}
