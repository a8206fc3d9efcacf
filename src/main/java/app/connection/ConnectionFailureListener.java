/*
 * Called with the ConnectionResult that describes a failed connection.
 */
package app.connection;

import app.certs.ConnectionResult;

public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionResult result);
}
