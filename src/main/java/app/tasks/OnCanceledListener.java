package app.tasks;

/**
 * A listener to be notified of a canceled {@link Task}.
 */
public interface OnCanceledListener {
    /**
     * Called when a {@link Task} is canceled.
     */
    void onCanceled();
}
