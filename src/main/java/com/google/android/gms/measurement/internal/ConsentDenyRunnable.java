package com.google.android.gms.measurement.internal;

import app.measurement.ConsentSettings;

final class ConsentDenyRunnable implements Runnable {
    final MeasurementFrontend frontend;
    final ConsentSettings consent;
    final long timestamp;
    final int source;
    final long id;
    final boolean send;

    /**
     * Order matters: settings are applied first, then resetAnalyticsData with the timestamp, then
     * storeConsent with its fifth argument true.
     */
    @Override
    public final void run() {
        this.frontend.updateConsent(this.consent);
        this.frontend.resetAnalyticsData(this.timestamp, false);
        MeasurementFrontend.storeConsent(this.frontend, this.consent, this.source, this.id, true, this.send);
    }

    ConsentDenyRunnable(MeasurementFrontend scheduler, ConsentSettings consentSettings, long timestamp, int code, long id, boolean flag) {
        this.frontend = scheduler;
        this.consent = consentSettings;
        this.timestamp = timestamp;
        this.source = code;
        this.id = id;
        this.send = flag;
    }
}
