package app.tasks;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.concurrent.GuardedBy;

/**
 * Utilities for making and dealing with completed tasks
 */
public final class Tasks {
    /**
     * Completion listener for joining.
     */
    interface CompletionListener extends OnSuccessListener<Object>, OnFailureListener,
            OnCanceledListener {
    }

    /**
     * A class that completes the {@link TaskImpl} when all the underlying tasks complete.
     */
    private static final class CountDownCounter implements CompletionListener {
        /**
         * The Total count.
         */
        private final int totalCount;
        /**
         * The Completion source.
         */
        private final TaskImpl<Void> completionSource;
        /**
         * The Lock.
         */
        private final Object lock = new Object();
        /**
         * The Success count.
         */
        @GuardedBy("mLock")
        private int successCount;
        /**
         * The Failure count.
         */
        @GuardedBy("mLock")
        private int failureCount;
        /**
         * The Canceled count.
         */
        @GuardedBy("mLock")
        private int canceledCount;
        /**
         * The Exception.
         */
        @GuardedBy("mLock")
        private Exception exception;
        /**
         * Whether any underlying task was canceled.
         */
        @GuardedBy("mLock")
        private boolean hasCanceled;

        /**
         * Instantiates a new Count down counter.
         *
         * @param totalCount the total count
         * @param completionSource the task
         */
        public CountDownCounter(int totalCount, TaskImpl<Void> completionSource) {
            this.totalCount = totalCount;
            this.completionSource = completionSource;
        }

        @GuardedBy("mLock")
        private final void checkComplete() {
            // Fires only when every task has reported exactly once. A task that reported twice
            // would push the sum past totalCount, and the result would never be set. Failure takes
            // priority over cancellation, and cancellation over success.
            if (successCount + failureCount + canceledCount == totalCount) {
                if (exception != null) {
                    TaskImpl<Void> taskSource = completionSource;
                    int failed = failureCount;
                    int total = totalCount;
                    // For 2 failures out of 5 tasks the message reads "2 out of 5 underlying tasks
                    // failed". Only the last exception received becomes the cause.
                    String message = new StringBuilder(54).append(failed).append(" out of ").append(total)
                            .append(" underlying tasks failed").toString();
                    Exception cause = exception;
                    taskSource.setException(new ExecutionException(message, cause));
                } else if (hasCanceled) {
                    // trySetCancelled returns false instead of throwing if the aggregate task is
                    // somehow already complete.
                    completionSource.trySetCancelled();
                } else {
                    // All underlying tasks succeeded. The aggregate carries no value, only the
                    // completion.
                    completionSource.setResult(null);
                }
            }
        }

        @Override
        public final void onCanceled() {
            // Callbacks can arrive on different threads, because DIRECT_EXECUTOR runs each one on
            // whichever thread completes its task. Counts and the completion check therefore share
            // one lock.
            synchronized (lock) {
                canceledCount = canceledCount + 1;
                hasCanceled = true;
                checkComplete();
            }
        }

        @Override
        public final void onFailure(Exception e) {
            synchronized (lock) {
                failureCount = failureCount + 1;
                // Each failure overwrites the previous one, so the cause reported is the last
                // failure to arrive.
                exception = e;
                checkComplete();
            }
        }

        @Override
        public final void onSuccess(Object result) {
            synchronized (lock) {
                successCount = successCount + 1;
                checkComplete();
            }
        }
    }

    /**
     * A helper class that counts down the latch.
     */
    private static final class CountDownLatchListener implements CompletionListener {
        /**
         * The Latch.
         */
        private final CountDownLatch latch = new CountDownLatch(1);

        /**
         * Instantiates a new Count down latch listener.
         */
        public CountDownLatchListener() {
            super();
        }

        public final void await() throws InterruptedException {
            // The latch starts at 1, so whichever of the three callbacks comes first releases all
            // waiters.
            latch.await();
        }

        public final boolean await(long duration, TimeUnit timeUnit) throws InterruptedException {
            // Returns false on timeout. The latch stays armed, and a later completion just counts
            // it down with no one waiting.
            return latch.await(duration, timeUnit);
        }

        public final void onCanceled() {
            latch.countDown();
        }

        public final void onFailure(Exception e) {
            latch.countDown();
        }

        public final void onSuccess(Object result) {
            latch.countDown();
        }
    }

    /**
     * Utility method to obtain a {@link Task} that will complete when all underlying tasks will
     * complete;.
     *
     * @param tasks The {@link Collection} of tasks to track
     * @return A new {@link Task} that will complete when all underlying tasks will complete
     */
    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        // A null or empty input yields an already-successful task, with no listeners registered.
        if (tasks == null || tasks.isEmpty()) {
            return forResult(null);
        }
        // Nulls are rejected in a separate pass before any listener is attached. A null element
        // therefore fails without leaving earlier tasks wired to a counter that can never finish.
        for (Task<?> task : tasks) {
            Objects.requireNonNull(task, "null tasks are not accepted");
        }

        TaskImpl<Void> taskSource = new TaskImpl<>();
        // The same task passed twice is counted twice and gets two sets of listeners, so the
        // counts still line up.
        CountDownCounter counter = new CountDownCounter(tasks.size(), taskSource);
        for (Task<?> task : tasks) {
            addCompletionListener(task, counter);
        }
        return taskSource;
    }

    /**
     * Utility method to obtain a {@link Task} that will complete when all underlying tasks will
     * complete;.
     *
     * @param tasks The tasks to track
     * @return A new {@link Task} that will complete when all underlying tasks will complete
     */
    public static Task<Void> whenAll(Task<?>... tasks) {
        if (tasks == null || tasks.length == 0) {
            return forResult(null);
        }
        // Arrays.asList wraps the array without copying it, so later changes to the array show
        // through the list.
        return whenAll(Arrays.asList(tasks));
    }

    /**
     * Utility method to obtain a {@link Task} that will complete when all underlying tasks will
     * complete;.
     *
     * @param tasks The {@link Collection} of tasks to track
     * @return A new {@link Task} that will complete when all underlying tasks will complete
     */
    public static Task<List<Task<?>>> whenAllTasks(Collection<? extends Task<?>> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            // Matches whenAll's empty case: completes at once with an empty list instead of
            // waiting for anything.
            return forResult(Collections.emptyList());
        }
        // continueWithTask runs the continuation after whenAll completes whether it failed, was
        // canceled or succeeded. The main thread runs it, because TaskImpl's overload uses
        // MAIN_THREAD.
        return whenAll(tasks).continueWithTask(new CollectionCallable(tasks));
    }

    /**
     * Utility method to obtain a {@link Task} that will complete when all underlying tasks will
     * complete;.
     *
     * @param tasks The tasks to track
     * @return A new {@link Task} that will complete when all underlying tasks will complete
     */
    public static Task<List<Task<?>>> whenAllTasks(Task<?>... tasks) {
        if (tasks == null || tasks.length == 0) {
            return forResult(Collections.emptyList());
        }
        return whenAllTasks(Arrays.asList(tasks));
    }

    /**
     * Waits for the {@link Task} to complete. If the task completes successfully, the result will be
     * returned.
     * <p>
     * Blocks the calling thread until the task completes.
     * </p>
     *
     * @param task the task
     * @param <TResult> the type of the task's result
     * @return the result of the task
     * @throws InterruptedException if the thread is interrupted while waiting
     * @throws ExecutionException if the task fails with an error
     * @throws CancellationException if the task is canceled
     */
    public static <TResult> TResult await(Task<TResult> task) throws InterruptedException,
            ExecutionException {
        app.binder.Preconditions.checkNotMainThread();
        app.binder.Preconditions.checkNotNull(task, "Task must not be null");

        // Fast path: an already complete task needs no latch and no listeners.
        if (task.isComplete()) {
            return getResultFromCompletedTask(task);
        }

        CountDownLatchListener helper = new CountDownLatchListener();
        // Registered before waiting, and TaskImpl drains listeners on registration once complete.
        // A completion that lands between isComplete and this line still releases the latch.
        addCompletionListener(task, helper);
        helper.await();
        return getResultFromCompletedTask(task);
    }

    /**
     * Waits for the {@link Task} to complete. If the task completes successfully, the result will be
     * returned.
     *
     * @param task the task
     * @param time the maximum time to wait
     * @param units the time unit of the time argument
     * @param <TResult> the type of the task's result
     * @return the result of the task
     * @throws InterruptedException if the thread is interrupted while waiting
     * @throws ExecutionException if the task fails with an error
     * @throws TimeoutException if the task does not complete within the specified timeout.
     * @throws CancellationException if the task is canceled
     */
    public static <TResult> TResult await(Task<TResult> task, long time, TimeUnit units)
            throws InterruptedException, ExecutionException, TimeoutException {
        app.binder.Preconditions.checkNotMainThread();
        app.binder.Preconditions.checkNotNull(task, "Task must not be null");
        app.binder.Preconditions.checkNotNull(units, "TimeUnit must not be null");

        if (task.isComplete()) {
            return getResultFromCompletedTask(task);
        }

        CountDownLatchListener helper = new CountDownLatchListener();
        addCompletionListener(task, helper);
        // The timeout covers only the wait on the latch, not the checks before it.
        if (helper.await(time, units)) {
            return getResultFromCompletedTask(task);
        } else {
            throw new TimeoutException("Timed out waiting for Task");
        }
    }

    /**
     * Runs the given callback in the executor and return the result as a task
     * <p>
     * This executes a
     * {@link Callable} in the executor and returns a {@link Task} with the result.
     * </p>
     *
     * @param executor the executor to run callback in
     * @param callable the callback to execute
     * @param <TResult> the return type of the callable
     * @return a task for the callable's result
     */
    public static <TResult> Task<TResult> call(
            Executor executor, final Callable<TResult> callable) {
        app.binder.Preconditions.checkNotNull(executor, "Executor must not be null");
        app.binder.Preconditions.checkNotNull(callable, "Callback must not be null");
        TaskImpl<TResult> task = new TaskImpl<TResult>();
        // The task is returned before the callable has run, unless the executor runs commands
        // inline.
        executor.execute(new CallableRunner(task, callable));
        return task;
    }

    /**
     * Create a completed {@link Task} from an {@link Exception}.
     *
     * @param exception The exception to use as an error
     * @param <TResult> The type of task to return
     * @return A completed {@link Task} that has the error
     */
    public static <TResult> Task<TResult> forException(Exception exception) {
        TaskImpl<TResult> task = new TaskImpl<TResult>();
        // The task completes before any listener can be added. Listeners registered later are run
        // at once by TaskImpl's drain on registration.
        task.setException(exception);
        return task;
    }

    /**
     * Create a completed {@link Task} from a value.
     *
     * @param result The result to use as a value
     * @param <TResult> The type for the result
     * @return A completed {@link Task} that represents a value
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl<TResult> task = new TaskImpl<TResult>();
        task.setResult(result);
        return task;
    }

    private static <TResult> TResult getResultFromCompletedTask(Task<TResult> task)
            throws ExecutionException {
        // Precondition: the task is complete. Cancellation is checked before the exception,
        // because a canceled task has no exception to wrap.
        if (task.isSuccessful()) {
            return task.getResult();
        } else if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    private static void addCompletionListener(Task<?> task, CompletionListener callback) {
        // DIRECT_EXECUTOR runs the callback on the completing thread. The latch or counter then
        // updates immediately, without needing the main looper, which a thread blocked in await
        // could be holding.
        Executor executor = TaskExecutors.DIRECT_EXECUTOR;
        // Exactly one of these three callbacks is expected to fire per completed task.
        // CountDownCounter's totals depend on that.
        task.addOnSuccessListener(executor, callback);
        task.addOnFailureListener(executor, callback);
        task.addOnCanceledListener(executor, callback);
    }
}
