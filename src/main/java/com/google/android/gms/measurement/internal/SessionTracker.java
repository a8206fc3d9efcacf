package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Sessions: when the app comes back after the session timeout (or the first time), a
 * session_start event (_s) is logged with the session id.
 */
final class SessionTracker {
    final LifecycleTracker OooO00o;

    SessionTracker(LifecycleTracker tracker) {
        this.OooO00o = tracker;
    }

    final void OooO0O0(long now, boolean force) {
        this.OooO00o.OooO0oo();
        MeasurementHost host = this.OooO00o.OooO00o;
        long last = host.Oooo000().OooOo0O.OooO00o();
        long timeout = host.OooOoO().OooOOo(null, Flags.OooOo0O);
        if (force || last == 0L || now - last >= timeout) {
            Bundle params = new Bundle();
            params.putLong("_sid", now / 1000L);
            host.OooO0Oo().OooOo0O().OooO0O0("Starting new session, id", now / 1000L);
            host.Oooo0().OooOo0O("auto", "_s", now, params);
        }
        host.Oooo000().OooOo0O.OooO0O0(now);
    }
}
