package com.google.android.gms.measurement.internal;

import android.content.Context;

/**
 * What every engine part reaches through its host: scheduler, context, logger, start-up marker and
 * clock.
 */
interface HostServices {
    Scheduler getScheduler();

    Context getContext();

    MeasurementLogger getLogger();

    StartupMarker getStartupMarker();

    clock.TimeSource getClock();
}
