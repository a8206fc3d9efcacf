package com.google.android.gms.measurement.internal;

final class ConsentApplyRunnable implements Runnable {
    final MeasurementFrontend frontend;
    final app.measurement.ConsentSettings consent;
    final int source;
    final long id;
    final boolean send;

    ConsentApplyRunnable(MeasurementFrontend uploadScheduler, app.measurement.ConsentSettings consentSettings, int i, long j, boolean z) {
        this.frontend = uploadScheduler;
        this.consent = consentSettings;
        this.source = i;
        this.id = j;
        this.send = z;
    }

    @Override
    public final void run() {
        // updateConsent is given the consent settings before the static call uses them.
        this.frontend.updateConsent(this.consent);
        // The fifth argument is always false here. Only the last flag comes from the caller.
        MeasurementFrontend.storeConsent(this.frontend, this.consent, this.source, this.id, false, this.send);
    }
}
