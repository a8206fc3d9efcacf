/*
 * Queues registrations and replays them against a task; enqueue appends, and drain hands the task
 * to each queued registration in FIFO order.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class CompletionQueue<TResult> {

    private final Object lock = new Object();

    @GuardedBy("mLock") private Queue<ListenerRegistrar<TResult>> pending;
    @GuardedBy("mLock") private boolean running;

    public final void drain(Task<TResult> task) {
        synchronized (lock) {
            // Does nothing before the first enqueue; while another thread is draining it returns,
            // because that loop keeps polling and picks up entries added meanwhile.
            if (pending == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            ListenerRegistrar<TResult> listener;
            synchronized (lock) {
                listener = pending.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Called outside the lock, so a registration that runs long or enqueues more does not
            // block other enqueue calls.
            listener.addListener(task);
        }
    }

    public final void enqueue(ListenerRegistrar<TResult> registration) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque();
            }
            pending.add(registration);
        }
    }
}
