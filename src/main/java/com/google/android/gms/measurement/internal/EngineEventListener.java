package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Told of each event the engine logs, on the worker thread.
 */
public interface EngineEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
