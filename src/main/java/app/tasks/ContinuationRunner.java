/*
 * Runs a value-returning continuation for a finished task and stores its return value as the
 * completion source's result; a canceled input cancels the output without calling the
 * continuation.
 */
package app.tasks;

final class ContinuationRunner implements Runnable {

    private final ContinuationCompletion registration;
    private final Task task;

    @Override
    public final void run() {
        if (task.isCanceled()) {
            registration.completionSource.trySetCancelled();
            return;
        }
        Object future;
        try {
            future = registration.continuation.then(task);
        } catch (RuntimeExecutionException exception) {
            // Unwrap the original failure where there is one
            if (exception.getCause() instanceof Exception) {
                registration.completionSource.setException((Exception) exception.getCause());
                return;
            }
            registration.completionSource.setException(exception);
            return;
        } catch (Exception exception) {
            registration.completionSource.setException(exception);
            return;
        }
        // Null is stored as the result here, whereas the task-returning runners treat a null
        // return as failure.
        registration.completionSource.setResult(future);
    }

    ContinuationRunner(ContinuationCompletion registration, Task task) {
        this.registration = registration;
        this.task = task;
    }
}
