/*
 * Runs a task-returning continuation against a finished task and chains the task it returns: an
 * exception from the call fails the completion source, a null return fails it with a
 * NullPointerException, and otherwise the continuation object listens to the returned task for
 * success, failure and cancellation.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationExecutor implements Runnable {

    private final ContinueWithTaskCompletion continuation;
    private final Task task;

    @Override
    public final void run() {
        Task future;
        try {
            future = (Task) continuation.continuation.then(task);
        } catch (RuntimeExecutionException exception) {
            // A RuntimeExecutionException whose cause is an Exception reports that cause; with a
            // null or Error cause the wrapper itself is reported.
            if (exception.getCause() instanceof Exception) {
                continuation.completionSource.setException((Exception) exception.getCause());
                return;
            }
            continuation.completionSource.setException(exception);
            return;
        } catch (Exception exception) {
            continuation.completionSource.setException(exception);
            return;
        }
        if (future == null) {
            continuation.onFailure(
                    new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = TaskExecutors.DIRECT_EXECUTOR;
        future.addOnSuccessListener(executor, continuation);
        future.addOnFailureListener(executor, continuation);
        future.addOnCanceledListener(executor, continuation);
    }

    ContinuationExecutor(ContinueWithTaskCompletion continuation, Task task) {
        this.continuation = continuation;
        this.task = task;
    }
}
