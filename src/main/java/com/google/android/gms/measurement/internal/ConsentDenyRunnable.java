/*
 * Holds a consent change with its timestamp, source, id and send flag, and applies them on
 * whichever thread runs it; ConsentApplyRunnable does the same without the reset step.
 */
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
        // The timestamp is the one captured at construction, not the time this runs; the second
        // argument is always false here.
        this.frontend.resetAnalyticsData(this.timestamp, false);
        MeasurementFrontend.storeConsent(this.frontend, this.consent, this.source, this.id, true, this.send);
    }

    ConsentDenyRunnable(MeasurementFrontend frontend, ConsentSettings consent, long timestamp, int source, long id, boolean send) {
        this.frontend = frontend;
        this.consent = consent;
        this.timestamp = timestamp;
        this.source = source;
        this.id = id;
        this.send = send;
    }
}
