package app.tasks;

/**
 * A listener to be notified of a completed {@link Task} with a failure.
 */
public interface OnFailureListener {
    /**
     * Called when a {@link Task} fails with an exception.
     *
     * @param e The exception encountered
     */
    void onFailure(Exception e);
}
