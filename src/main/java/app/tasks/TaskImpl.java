package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * A task that represents an asynchronous operation
 *
 * @param <TResult> the type of result that the task contains
 */
final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * The Lock.
     */
    private final Object lock = new Object();
    /**
     * The Listener queue.
     */
    private final CompletionQueue<TResult> listenerQueue = new CompletionQueue<TResult>();
    /**
     * Whether the task was canceled; a canceled task is also complete.
     */
    private volatile boolean cancelled;
    /**
     * Whether the task is complete.
     */
    @GuardedBy("mLock")
    private boolean completed;
    /**
     * The result.
     */
    @GuardedBy("mLock")
    private TResult result;
    /**
     * The exception.
     */
    @GuardedBy("mLock")
    private Exception exception;

    TaskImpl() {

    }

    @GuardedBy("mLock")
    private final void checkNotCanceled() {
        if (cancelled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    @GuardedBy("mLock")
    private final void checkNotComplete() {
        if (completed) {
            throw CompletedTaskException.create(this);
        }
    }

    /**
     * Listeners are only drained once the task is complete. Before that they stay queued until
     * setResult, setException or a try* call drains them.
     */
    private final void notifyListeners() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }

        // Drained outside the lock, so listeners that call back into this task do not run while
        // this thread holds the lock.
        listenerQueue.drain(this);
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A task completed with trySetResult(null) still counts as successful. Success is
            // judged by the absence of an exception and cancellation, not by the result value.
            return completed && !cancelled && exception == null;
        }
    }

    @Override
    public final boolean isCanceled() {
        // Read without the lock: cancelled is volatile, and once set to true it is never reset.
        return cancelled;
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // Checked in this order: an incomplete task fails first, then a canceled one throws
            // CancellationException, and only then is a stored exception wrapped.
            ensureComplete();
            checkNotCanceled();

            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final <X extends Throwable> TResult getResult(Class<X> klass) throws X {
        synchronized (lock) {
            ensureComplete();
            checkNotCanceled();
            // isInstance(null) is false, so a successful task skips both branches and returns its
            // result. Exceptions of other types are wrapped in RuntimeExecutionException.
            if (klass.isInstance(exception)) {
                throw klass.cast(exception);
            } else if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor,
            OnSuccessListener<? super TResult> listener) {
        // Enqueue first, then drain if complete. A listener added after completion still runs, and
        // one added just before completion is drained by the completing call instead.
        listenerQueue.enqueue(
                new SuccessListenerRegistration<>(ExecutorDecorator.decorate(executor), listener));
        notifyListeners();
        return this;
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor,
            OnFailureListener listener) {
        listenerQueue.enqueue(
                new FailureListenerRegistration<>(ExecutorDecorator.decorate(executor), listener));
        notifyListeners();
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor,
            OnCompleteListener<TResult> listener) {
        listenerQueue.enqueue(new CompleteListenerRegistration<>(ExecutorDecorator.decorate(executor),
                listener));
        notifyListeners();
        return this;
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor,
            OnCanceledListener listener) {
        listenerQueue.enqueue(new CancelListenerRegistration<TResult>(ExecutorDecorator.decorate(executor),
                listener));
        notifyListeners();
        return this;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(
            Executor executor,
            Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();
        // The continuation is queued like a listener. If this task is already complete,
        // notifyListeners hands it to its executor immediately.
        listenerQueue.enqueue(new ContinuationCompletion<>(ExecutorDecorator.decorate(executor),
                continuation, task));
        notifyListeners();

        return task;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        return continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Executor executor,
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();
        listenerQueue.enqueue(new ContinueWithTaskCompletion<>(ExecutorDecorator.decorate(executor),
                continuation, task));
        notifyListeners();

        return task;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTask(TaskExecutors.MAIN_THREAD, continuation);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            SuccessContinuation<TResult, TContinuationResult> continuation) {
        return onSuccessTask(TaskExecutors.MAIN_THREAD, continuation);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            Executor executor,
            SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();
        listenerQueue.enqueue(new TaskContinuation<>(ExecutorDecorator.decorate(executor), continuation,
                task));
        notifyListeners();

        return task;
    }

    /**
     * Ensures that the task is complete.
     */
    @GuardedBy("mLock")
    private void ensureComplete() {
        // Precondition for every result accessor: completed must already be true.
        app.binder.Preconditions.checkState(completed,
                "Task is not yet complete");
    }

    /**
     * Marks the task as complete and sets the result.
     * <p>
     * This causes any listeners to be notified of the completion.
     *
     * @param newResult the result to set for the task
     */
    public final void setResult(TResult newResult) {
        synchronized (lock) {
            // Throws if the task is already complete, so a second setResult or setException never
            // overwrites the first outcome.
            checkNotComplete();
            completed = true;
            result = newResult;
        }

        // Runs every queued listener, including continuations registered before completion.
        listenerQueue.drain(this);
    }

    /**
     * Mark the task as failed.
     * <p>
     * This causes any listeners to be notified of the completion.
     *
     * @param newException the exception for the task
     */
    public final void setException(Exception newException) {
        app.binder.Preconditions.checkNotNull(newException,
                "Exception must not be null");

        synchronized (lock) {
            checkNotComplete();
            completed = true;
            exception = newException;
        }

        listenerQueue.drain(this);
    }

    /**
     * Try to mark the task as canceled.
     * <p>
     * This causes any listeners to be notified if the task was not already complete.
     *
     * @return true if successful, or false if the task is already complete
     */
    public final boolean trySetCancelled() {
        synchronized (lock) {
            // The try* methods share one rule: the first completion wins, and later calls return
            // false without notifying anyone.
            if (completed) {
                return false;
            }
            completed = true;
            // Cancellation also sets completed. isComplete is true for a canceled task, and its
            // result and exception stay unset.
            cancelled = true;
        }

        listenerQueue.drain(this);
        return true;
    }

    /**
     * Try to mark the task as failed.
     * <p>
     * This causes any listeners to be notified if the task was not already complete.
     * </p>
     *
     * @param newException the exception for the task
     * @return {@code true} if the new value was set; {@code false} if the task had already completed
     */
    public final boolean trySetException(Exception newException) {
        app.binder.Preconditions.checkNotNull(newException,
                "Exception must not be null");

        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            exception = newException;
        }

        listenerQueue.drain(this);
        return true;
    }

    /**
     * Try to mark the task as successful.
     * <p>
     * This causes any listeners to be notified if the task was successfully set. This does not cause
     * any listeners to be notified if the task was already marked complete.
     *
     * @param newResult the result for the task
     * @return {@code true} if the new value was set; {@code false} if the task had already completed
     */
    public final boolean trySetResult(TResult newResult) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            result = newResult;
        }

        listenerQueue.drain(this);
        return true;
    }
}
