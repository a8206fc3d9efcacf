package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Sessions: when the app comes back after the session timeout (or the first time), a
 * session_start event (_s) is logged with the session id.
 */
final class SessionTracker {
    final LifecycleTracker tracker;

    SessionTracker(LifecycleTracker tracker) {
        this.tracker = tracker;
    }

    final void maybeStartSession(long now, boolean force) {
        this.tracker.checkOnWorkerThread();
        MeasurementHost host = this.tracker.host;
        long last = host.getPreferences().lastSessionActivity.get();
        long timeout = host.getConfig().getLong(null, Flags.SESSION_TIMEOUT);
        if (force || last == 0L || now - last >= timeout) {
            Bundle params = new Bundle();
            params.putLong("_sid", now / 1000L);
            host.getLogger().debug().log("Starting new session, id", now / 1000L);
            host.getFrontend().logEvent("auto", "_s", now, params);
        }
        host.getPreferences().lastSessionActivity.set(now);
    }
}
