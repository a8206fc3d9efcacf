package app.tasks;

/**
 * A listener to be notified of a completed {@link Task} with a success value.
 *
 * @param <TResult> the type parameter
 */
public interface OnSuccessListener<TResult> {
    /**
     * On success.
     *
     * @param value the value
     */
    void onSuccess(TResult value);
}
