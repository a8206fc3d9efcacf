package com.google.android.gms.measurement.internal;

/**
 * Start-up marker of a host: asking for it says the caller needs the host's start-up task queued,
 * which the host's constructor does.
 */
final class StartupMarker {
    final MeasurementHost host;

    StartupMarker(MeasurementHost host) {
        this.host = host;
    }
}
