package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import app.measurement.EventListener;

/** Wraps an app's event listener for the engine, which calls onEvent for each logged event. */
public final class EventListenerProxy {
    private final EventListener listener;

    EventListenerProxy(EventListener listener) {
        this.listener = listener;
    }

    public void onEvent(String origin, String name, Bundle params, long timestamp) {
        listener.onEvent(origin, name, params, timestamp);
    }
}
