package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Receives one answer of the engine: a single value travels in the bundle under {@link #RESULT};
 * user properties and saved activity state are the bundle itself.
 */
public interface BundleReceiver {
    String RESULT = "r";

    void onResult(Bundle bundle);
}
