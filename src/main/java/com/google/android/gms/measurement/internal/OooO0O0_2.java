package com.google.android.gms.measurement.internal;

/**
 * Start-up marker of a host: asking for it says the caller needs the host's start-up task queued,
 * which the host's constructor does.
 */
final class OooO0O0_2 {
    final o0OOOO0o OooO00o;

    OooO0O0_2(o0OOOO0o host) {
        this.OooO00o = host;
    }
}
