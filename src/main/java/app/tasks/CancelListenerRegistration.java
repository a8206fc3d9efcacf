/*
 * Delivers a cancel callback: when a finished task turns out to be canceled, a CancelNotifier is
 * posted to the executor, and that notifier calls the listener under the shared lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class CancelListenerRegistration<TResult> implements ListenerRegistrar<TResult> {

    final Object lock = new Object();

    private final Executor executor;

    @GuardedBy("mLock") OnCanceledListener listener;

    public CancelListenerRegistration(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void addListener(Task<TResult> task) {
        if (task.isCanceled()) {
            // The lock covers only the null check and is released before posting; the notifier
            // checks the listener again under the lock before calling it.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new CancelNotifier(this));
        }
    }
}
