package app.tasks;

/**
 * A task completion source is a way of creating a task that will be completed later. It
 * provides direct access to creating and controlling a {@link Task}.
 *
 * @param <TResult> The type of the value that the {@link Task} will have upon success
 */
public class TaskCompletionSource<TResult> {
    /**
     * Created here and never replaced, so every getTask call returns the same task.
     */
    private final TaskImpl<TResult> task = new TaskImpl<TResult>();

    /**
     * Get task.
     *
     * @return the task
     */
    public Task<TResult> getTask() {
        return task;
    }

    /**
     * Set exception.
     *
     * @param e the e
     */
    public void setException(Exception e) {
        task.setException(e);
    }

    /**
     * Set result.
     *
     * @param result the result
     */
    public void setResult(TResult result) {
        // Throws if the task is already complete. Use trySetResult when several paths may race to
        // complete it.
        task.setResult(result);
    }

    /**
     * Try set exception boolean.
     *
     * @param e the e
     * @return the boolean
     */
    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }

        /**
         * Completes the task with a result unless it is already complete. Returns false and
         * changes nothing when the task already holds a result, an exception or a cancellation.
         */
        public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }
}
