package app.tasks;

import org.json.JSONException;

/**
 * <p>
 * A success continuation specifies how to handle the success result of a {@link Task} and return
 * another task.
 * </p>
 *
 * <p>
 * Used with the {@link Task#onSuccessTask(SuccessContinuation)}
 * </p>
 *
 * @param <TResult> The type of the result that the previous {@link Task} returns
 * @param <TContinuationResult> The type of the result of the task that this continuation
 * returns
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
    /**
     * Then task.
     *
     * @param parameter the parameter
     * @return the task
     * @throws JSONException the json exception
     */
    Task<TContinuationResult> then(TResult parameter) throws JSONException;
}
