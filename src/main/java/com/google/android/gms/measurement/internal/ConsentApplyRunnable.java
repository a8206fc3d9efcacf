/*
 * Captures consent settings with a source, id and send flag at construction and, when run, hands
 * them to the frontend; storeConsent gets a literal false as its fifth argument, while send comes
 * from the constructor.
 */
package com.google.android.gms.measurement.internal;

final class ConsentApplyRunnable implements Runnable {
    final MeasurementFrontend frontend;
    final app.measurement.ConsentSettings consent;
    final int source;
    final long id;
    final boolean send;

    ConsentApplyRunnable(MeasurementFrontend frontend, app.measurement.ConsentSettings consent, int source, long id, boolean send) {
        this.frontend = frontend;
        this.consent = consent;
        this.source = source;
        this.id = id;
        this.send = send;
    }

    @Override
    public final void run() {
        // updateConsent is given the consent settings before the static call uses them.
        this.frontend.updateConsent(this.consent);
        MeasurementFrontend.storeConsent(this.frontend, this.consent, this.source, this.id, false, this.send);
    }
}
