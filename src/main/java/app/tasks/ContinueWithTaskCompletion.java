package app.tasks;

import java.util.concurrent.Executor;

/**
 * A completion callback that runs a "continuation task" when the original task completes. This will
 * run the continuation callback and set the appropriate result on the continuation task when it
 * completes.
 *
 * @param <TResult> the type of the original task's value.
 * @param <TContinuationResult> the return type for the continuation and the task that this
 * completes.
 */
final class ContinueWithTaskCompletion<TResult, TContinuationResult> implements
        OnCanceledListener, OnFailureListener,
        OnSuccessListener<TContinuationResult>, ListenerRegistrar<TResult> {
    /**
     * The Continuation.
     */
    final Continuation<TResult, Task<TContinuationResult>> continuation;
    /**
     * The Completion source.
     */
    final TaskImpl<TContinuationResult> completionSource;
    private final Executor executor;

    /**
     * Instantiates a new Continue with task completion.
     *
     * @param executor The executor to run tasks on
     * @param continuation the continuation to run on this task's completion
     * @param task the task to complete
     */
    public ContinueWithTaskCompletion(Executor executor,
            Continuation<TResult, Task<TContinuationResult>> continuation,
            TaskImpl<TContinuationResult> task) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = task;
    }

    /**
     * This object is registered as a listener on the task returned by the continuation. These
     * three callbacks copy that inner task's outcome onto completionSource.
     */
    public final void onCanceled() {
        // The try form is used here, so a completionSource that is already complete is left as is
        // instead of throwing.
        completionSource.trySetCancelled();
    }

    public final void addListener(Task<TResult> task) {
        // The continuation itself is run on the executor. This class then waits on the task it
        // returns.
        executor.execute(new ContinuationExecutor(this, task));
    }

    public final void onFailure(Exception e) {
        // setException and setResult throw if completionSource is already complete. Each inner
        // outcome must arrive only once.
        completionSource.setException(e);
    }

    public final void onSuccess(TContinuationResult result) {
        completionSource.setResult(result);
    }
}
