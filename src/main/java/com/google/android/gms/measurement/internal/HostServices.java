package com.google.android.gms.measurement.internal;

import android.content.Context;

/**
 * What every engine part reaches through its host: scheduler, context, logger, start-up marker and
 * clock.
 */
interface HostServices {
    Scheduler OooO0O0();

    Context OooO0OO();

    MeasurementLogger OooO0Oo();

    StartupMarker OooO0o();

    clock.TimeSource OooO0o0();
}
