package connection;

/**
 * Told when an API client has finished the sign-in it was asked to make.
 */
public interface ConnectionListener {
    void onComplete();
}
