package app.api;

/**
 * Interface for an object that needs to be manually cleaned up.
 */
public interface Releasable {
    /**
     * Frees any resources.
     */
    void release();
}
