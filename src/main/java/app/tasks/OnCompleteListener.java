package app.tasks;

/**
 * <p>
 * Listener for a complete {@link Task}
 * </p>
 *
 * <p>
 * This listener can be added to a {@link Task} with
 * {@link Task#addOnCompleteListener(java.util.concurrent.Executor, OnCompleteListener)}
 * </p>
 *
 * @param <TResult> The type of the result of the {@link Task}
 */
public interface OnCompleteListener<TResult> {
    /**
     * On complete.
     *
     * @param task the task
     */
    void onComplete(Task<TResult> task);
}
