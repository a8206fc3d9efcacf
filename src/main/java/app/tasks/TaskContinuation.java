/*
 * Bridges a success continuation into a result task: as a registrar it posts a
 * ContinuationTaskRunner to its executor, and as success, failure and cancel listener on the task
 * that runner obtains, it copies that task's outcome into result.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class TaskContinuation<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener,
        OnSuccessListener<TContinuationResult>, ListenerRegistrar<TResult> {

    private final Executor executor;
    /**
     * Package-visible so ContinuationTaskRunner can invoke it directly.
     */
    final SuccessContinuation<TResult, TContinuationResult> continuation;
    private final TaskImpl<TContinuationResult> result;

    @Override
    public final void onCanceled() {
        result.trySetCancelled();
    }

    @Override
    public final void addListener(Task<TResult> task) {
        executor.execute(new ContinuationTaskRunner(this, task));
    }

    @Override
    public final void onFailure(Exception exception) {
        result.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult future) {
        result.setResult(future);
    }

    public TaskContinuation(Executor executor,
            SuccessContinuation<TResult, TContinuationResult> continuation,
            TaskImpl<TContinuationResult> result) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }
}
