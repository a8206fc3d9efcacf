package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.SessionFlags;

/**
 * Shared singleton. get calls SessionFlags.sessionTimeout() again on each use and keeps no cached result.
 */
public final class SessionTimeoutDefault implements ValueSupplier {
    public static final SessionTimeoutDefault INSTANCE = new SessionTimeoutDefault();

    private SessionTimeoutDefault() {
    }

    @Override
    public final Object get() {
        return SessionFlags.sessionTimeout();
    }
}
