package com.google.android.gms.measurement.internal;

import android.content.Context;

/**
 * What every engine part reaches through its host: scheduler, context, logger, start-up marker and
 * clock.
 */
interface oO000Oo0 {
    o0OOO0OO OooO0O0();

    Context OooO0OO();

    o0O0oo0o OooO0Oo();

    OooO0O0_2 OooO0o();

    clock.TimeSource OooO0o0();
}
