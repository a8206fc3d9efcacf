/*
 * Delivers a success callback: only a successful task causes a SuccessNotifier to be posted, which
 * reads the result and calls the listener under the shared lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class SuccessListenerRegistration<TResult> implements ListenerRegistrar<TResult> {

    final Object lock = new Object();

    private final Executor executor;

    @GuardedBy("mLock") OnSuccessListener<? super TResult> listener;

    public SuccessListenerRegistration(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void addListener(Task<TResult> task) {
        if (task.isSuccessful()) {
            // The lock guards only the null check; posting happens after it is released.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessNotifier(this, task));
        }
    }
}
