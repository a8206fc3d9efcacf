package app.tasks;

import java.util.concurrent.Executor;

/**
 * Represents the result of an asynchronous operation.
 *
 * @param <TResult> The type of the result of the task
 */
public abstract class Task<TResult> {
    /**
     * Returns whether this task has completed.
     * <p>
     * A task is marked as completed in the following situations:
     * <ul>
     * <li>when the task completed successfully via
     * {@link TaskCompletionSource#setResult(Object)}</li>
     * <li>when the task failed via
     * {@link TaskCompletionSource#setException(Exception)}</li>
     * <li>the task was canceled</li>
     * </ul>
     *
     * @return {@code true} if the task is complete; {@code false} otherwise
     */
    public abstract boolean isComplete();
    
    /**
     * Returns whether this task has completed successfully.
     * <p>
     * A task is successful when it is complete, not canceled and has no exception.
     *
     * @return true if the task completed successfully.
     */
    public abstract boolean isSuccessful();

    /**
     * Returns whether this task has been canceled.
     *
     * @return whether the task was canceled
     */
    public abstract boolean isCanceled();

    /**
     * Gets the result of the task, if completed successfully.
     *
     * @return the result of the task
     * @throws RuntimeExecutionException if the task failed with an exception
     */
    public abstract TResult getResult();

    /**
     * Gets the result of the task, if completed successfully.
     *
     * @param klass Class type of the exception to be propagated from the task
     * @return the value of the task.
     * @throws X If the exception of the task is an instance of the type, it is thrown directly.
     */
    public abstract <X extends Throwable> TResult getResult(Class<X> klass) throws X;

    /**
     * Returns the exception that makes a task unsuccessful or null if the task was successful.
     *
     * @return The exception indicating the failure
     */
    public abstract Exception getException();

    /**
     * Adds a listener that is called if the {@link Task} completes successfully.
     * <p>
     * The listener is called on the supplied executor.
     * </p>
     *
     * @param executor The executor to run the listener's callback on
     * @param listener The listener
     * @return This {@link Task}, used for chaining.
     */
    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    /**
     * Adds a listener that is called if the {@link Task} completes unsuccessfully.
     * <p>
     * The listener is called on the supplied executor.
     * </p>
     *
     * @param executor The executor to run the listener's callback on
     * @param listener The listener
     * @return This {@link Task}, used for chaining.
     */
    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    /**
     * Adds a listener that is called when the {@link Task} is completed.
     * <p>
     * The listener is called on the executor.
     * </p>
     *
     * @param executor The executor to run the listener's callback on
     * @param listener The listener
     * @return This {@link Task}, used for chaining.
     */
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        // Every listener and continuation method that throws here must be overridden. TaskImpl
        // overrides all of them, so only other subclasses reach these defaults.
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    /**
     * Adds a listener that is called if the {@link Task} is canceled.
     * <p>
     * The listener is called on the executor.
     * </p>
     *
     * @param executor The executor to run the listener's callback on
     * @param listener The listener
     * @return This {@link Task}, used for chaining.
     */
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        // Tasks.addCompletionListener calls this for every task it waits on. Any task passed to
        // whenAll or await must therefore override it, or the call throws before any waiting
        // starts.
        throw new UnsupportedOperationException("addOnCanceledListener is not implemented");
    }

    /** Continuation methods */

    /**
     * Continues this task with the given continuation, which runs on the main app thread once this
     * task completes.
     *
     * @param continuation the continuation
     * @param <TContinuationResult> The type of the result of the new task returned by the
     * continuation
     * @return a new task that represents the execution of the continuation.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        // In TaskImpl this overload forwards to the executor overload with
        // TaskExecutors.MAIN_THREAD. The continuation is posted to the main looper even when the
        // caller is already on the main thread.
        throw new UnsupportedOperationException("continueWith is not implemented");
    }

    /**
     * Continues this task with the given continuation, which runs on the supplied executor once
     * this task completes.
     *
     * @param executor The executor to execute the continuation on
     * @param continuation the continuation
     * @param <TContinuationResult> The type of the result of the new task returned by the
     * continuation
     * @return a new task that represents the execution of the continuation.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Executor executor,
            Continuation<TResult, TContinuationResult> continuation) {
        // The returned task is new and separate from this one. It completes with whatever the
        // continuation returns or throws.
        throw new UnsupportedOperationException("continueWith is not implemented");
    }

    /**
     * Continues this task with a continuation that returns a task; the continuation runs on the
     * main app thread.
     *
     * @param continuation the continuation
     * @param <TContinuationResult> the return type of the continuation
     * @return a new task that represents the execution of the continuation.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        // Unlike continueWith, the continuation's returned task is followed, not wrapped. The new
        // task completes with that inner task's result, failure or cancellation.
        throw new UnsupportedOperationException("continueWithTask is not implemented");
    }

    /**
     * Continues this task with a continuation that returns a task; the continuation runs on the
     * supplied executor.
     *
     * @param executor The executor to execute the continuation on
     * @param continuation the continuation
     * @param <TContinuationResult> the return type of the continuation
     * @return a new task that represents the execution of the continuation.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Executor executor,
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        // Tasks.whenAllTasks depends on this overload being available on the task that whenAll
        // returns, which is always a TaskImpl.
        throw new UnsupportedOperationException("continueWithTask is not implemented");
    }

    /** SuccessContinuation */

    /**
     * Runs the continuation when the current task completes successfully.
     * <p>
     * The continuation runs on the main thread.
     * </p>
     *
     * @param continuation the continuation
     * @param <TContinuationResult> the return type of the continuation
     * @return a new task that represents the execution of the continuation.
     */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            SuccessContinuation<TResult, TContinuationResult> continuation) {
        // Runs only on success. SuccessContinuation.then declares JSONException as its only
        // checked exception.
        throw new UnsupportedOperationException("onSuccessTask is not implemented");
    }

    /**
     * Runs the continuation when the current task completes successfully.
     * <p>
     * The continuation runs on the supplied Executor.
     * </p>
     *
     * @param executor The executor to execute the continuation on
     * @param continuation the continuation
     * @param <TContinuationResult> the return type of the continuation
     * @return a new task that represents the execution of the continuation.
     */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            Executor executor,
            SuccessContinuation<TResult, TContinuationResult> continuation) {
        // In TaskImpl the continuation is queued like any listener and runs once this task is
        // complete, even if it already was.
        throw new UnsupportedOperationException("onSuccessTask is not implemented");
    }
}
