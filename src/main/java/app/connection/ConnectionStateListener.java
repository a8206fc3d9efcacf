package app.connection;

/**
 * Told when a client's pending connection work (for instance a silent sign-in) is done.
 */
public interface ConnectionStateListener {
    void onComplete();
}
