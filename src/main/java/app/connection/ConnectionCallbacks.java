/*
 * Receives notice that a connection was made or was suspended, with a cause code.
 */
package app.connection;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(final Bundle connectionHint);

    void onConnectionSuspended(final int cause);
}
