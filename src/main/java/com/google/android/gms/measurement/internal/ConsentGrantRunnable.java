/*
 * Runs the same two frontend steps as ConsentApplyRunnable with the values captured at
 * construction: updateConsent with the settings, then storeConsent with settings, source, id, a
 * literal false and send.
 */
package com.google.android.gms.measurement.internal;

final class ConsentGrantRunnable implements Runnable
{
    final app.measurement.ConsentSettings consent;
    final int source;
    final long id;
    final boolean send;
    final MeasurementFrontend frontend;

    @Override
    public final void run()
    {
        this.frontend.updateConsent(this.consent);
        MeasurementFrontend.storeConsent(this.frontend, this.consent, this.source, this.id, false, this.send);
    }

    ConsentGrantRunnable(MeasurementFrontend frontend, app.measurement.ConsentSettings consent, int source, long id, boolean send)
    {
        this.frontend = frontend;
        this.consent = consent;
        this.source = source;
        this.id = id;
        this.send = send;
    }
}
