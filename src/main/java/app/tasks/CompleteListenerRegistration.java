/*
 * Delivers a completion callback for any outcome: unlike the other registrations it checks no task
 * state, and posts a CompleteNotifier whenever the listener is non-null.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class CompleteListenerRegistration<TResult> implements ListenerRegistrar<TResult> {

    final Object lock = new Object();

    private final Executor executor;

    @GuardedBy("mLock") OnCompleteListener<TResult> listener;

    public CompleteListenerRegistration(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void addListener(Task<TResult> task) {
        // Only the null check runs under the lock; the notifier checks again before calling
        // onComplete.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompleteNotifier(this, task));
    }
}
