package com.google.android.gms.measurement.internal;

/**
 * Forwards the stored arguments unchanged to the host's service client, which answers the listener
 * with the user properties.
 */
final class DynamiteServiceEventRunnable implements Runnable {
    final AppMeasurementDynamiteService service;
    final com.google.android.gms.internal.measurement.o00O000_2 listener;
    final String eventName;
    final String origin;
    final boolean logFlag;

    @Override
    public final void run() {
        this.service.OooO00o.getServiceClient().getUserProperties(this.listener, this.eventName, this.origin, this.logFlag);
    }

    DynamiteServiceEventRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService,
            com.google.android.gms.internal.measurement.o00O000_2 o000_, String str, String str2, boolean z) {
        this.service = appMeasurementDynamiteService;
        this.listener = o000_;
        this.eventName = str;
        this.origin = str2;
        this.logFlag = z;
    }
}
