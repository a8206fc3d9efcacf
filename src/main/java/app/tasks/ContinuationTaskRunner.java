/*
 * Runs a success continuation on the input task's result and chains the task it returns into a
 * TaskContinuation: exceptions fail it, a CancellationException cancels it, a null task fails it
 * with a NullPointerException, and otherwise the TaskContinuation listens to all three outcomes of
 * the returned task.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationTaskRunner implements Runnable {

    private final TaskContinuation continuation;
    private final Task task;

    @Override
    public final void run() {
        Task then;
        try {
            // getResult is called inside the try, so an exception it throws takes the same catch
            // paths as one from the continuation.
            then = (Task) continuation.continuation.then(task.getResult());
        } catch (RuntimeExecutionException exception) {
            if (exception.getCause() instanceof Exception) {
                continuation.onFailure((Exception) exception.getCause());
                return;
            }
            continuation.onFailure(exception);
            return;
        } catch (CancellationException exception) {
            continuation.onCanceled();
            return;
        } catch (Exception exception) {
            continuation.onFailure(exception);
            return;
        }
        if (then == null) {
            continuation.onFailure(
                    new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = TaskExecutors.DIRECT_EXECUTOR;
        then.addOnSuccessListener(executor, continuation);
        then.addOnFailureListener(executor, continuation);
        then.addOnCanceledListener(executor, continuation);
    }

    ContinuationTaskRunner(TaskContinuation continuation, Task task) {
        this.continuation = continuation;
        this.task = task;
    }
}
