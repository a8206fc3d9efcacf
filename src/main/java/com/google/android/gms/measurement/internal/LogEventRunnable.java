package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConsentFlags;

final class LogEventRunnable implements Runnable {
    final MeasurementServiceBinder service;
    final EventParcel event;
    final AppMetadata details;

    LogEventRunnable(MeasurementServiceBinder service, EventParcel event, AppMetadata details) {
        this.service = service;
        this.event = event;
        this.details = details;
    }

    @Override
    public final void run() {
        // Both branches below receive the event returned by trimEvent, not the original event.
        EventParcel event = this.service.trimEvent(this.event, this.details);
        ConsentFlags.serviceConsentChecks();
        // The flag check decides between the instance method storeEventIfAllowed and the static storeEvent.
        if (MeasurementServiceBinder.getEngine(this.service).getConfig().getBoolean(null, Flags.CONSENT_CHECK_BEFORE_STORE)) {
            this.service.storeEventIfAllowed(event, this.details);
        } else {
            MeasurementServiceBinder.storeEvent(this.service, event, this.details);
        }
    }
}
