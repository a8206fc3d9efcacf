package adid;

/**
 * Receives the Google advertising id, or null when it cannot be read.
 */
public interface GoogleAdIdListener {
    void onGoogleAdIdRead(String googleAdId);
}
