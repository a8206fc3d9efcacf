package app.tasks;

/**
 * <p>
 * A <b>continuation</b> specifies how to handle the result of a {@link Task} and return another
 * result.
 * </p>
 *
 * <p>
 * A {@link Continuation} used with {@link Task#continueWith(Continuation)} returns a type of result
 * whereas a {@link Continuation} used with {@link Task#continueWithTask(Continuation)} returns a
 * {@link Task}.
 * </p>
 *
 * @param <TResult> The type of the result that the previous {@link Task} returns
 * @param <TContinuationResult> The type of the continuation result that is returned
 */
public interface Continuation<TResult, TContinuationResult> {
    /**
     * Then.
     *
     * @param task the task
     * @return the result
     * @throws Exception the exception
     */
    TContinuationResult then(Task<TResult> task) throws Exception;
}
