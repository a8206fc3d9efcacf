package app.connection;

import android.os.Bundle;

/**
 * Receives connect and suspend events.
 */
public interface ConnectionCallbacks {
    void onConnected(final Bundle p0);

    void onConnectionSuspended(final int p0);
}
