/*
 * Delivers a failure callback when a finished task neither succeeded nor was canceled, posting a
 * FailureNotifier that reads the exception and calls the listener under the lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class FailureListenerRegistration<TResult> implements ListenerRegistrar<TResult> {

    final Object lock = new Object();

    private final Executor executor;

    @GuardedBy("mLock") OnFailureListener listener;

    public FailureListenerRegistration(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void addListener(Task<TResult> task) {
        // A canceled task does not count as a failure here; cancellation reaches
        // CancelListenerRegistration instead.
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureNotifier(this, task));
        }
    }
}
