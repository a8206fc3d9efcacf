package app.tasks;

import java.util.concurrent.Executor;

/**
 * A completion callback that runs a continuation when the task completes.
 *
 * @param <TResult> the type of the original task's value
 * @param <TContinuationResult> the return type for the continuation and the task that this
 * completes.
 */
final class ContinuationCompletion<TResult, TContinuationResult> implements
        ListenerRegistrar<TResult> {
    /**
     * The Continuation.
     */
    final Continuation<TResult, TContinuationResult> continuation;
    /**
     * The Completion source.
     */
    final TaskImpl<TContinuationResult> completionSource;
    /**
     * Chosen by the caller of continueWith. TaskImpl decorates it before storing it here.
     */
    private final Executor executor;

    /**
     * Instantiates a new Continuation completion.
     *
     * @param executor the executor to run the continuation on
     * @param continuation the continuation to run on this task's completion
     * @param task the task to complete
     */
    public ContinuationCompletion(Executor executor,
            Continuation<TResult, TContinuationResult> continuation,
            TaskImpl<TContinuationResult> task) {
        // The completion source is the task handed back to whoever called continueWith. Only this
        // continuation's outcome completes it.
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = task;
    }

    @Override
    public final void addListener(Task<TResult> task) {
        // Called from the original task's listener drain once that task is complete. The
        // continuation runs on the executor, not on the draining thread, unless the executor runs
        // commands inline.
        executor.execute(new ContinuationRunner(this, task));
    }

}
