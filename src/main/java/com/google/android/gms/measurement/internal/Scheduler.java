/*
 * Runs engine work on two threads that are started only when needed. Worker tasks go through a
 * priority queue ordered by SchedulerTask.compareTo, and network tasks go through a FIFO queue.
 * Enqueueing adds the task under the lock, then starts a SchedulerThread if that slot is null or
 * wakes the existing one. The static accessors let SchedulerThread read the lock, the permits and
 * the thread slots, and null its own slot when it releases. callOnWorker runs a task inline when
 * it is already on the worker thread, and the check methods compare the current thread with the
 * slots.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The engine's scheduler: a worker thread for the engine's own work and a network thread for
 * uploads, each started on demand over its queue and ended when idle (SchedulerThread).
 */
public final class Scheduler extends HostServicesDelegate {
    /**
     * Static, so every Scheduler draws from one counter; starting at Long.MIN_VALUE leaves the
     * whole long range before SchedulerTask logs an overflow.
     */
    private static final AtomicLong NEXT_TASK_INDEX = new AtomicLong(Long.MIN_VALUE);

    private SchedulerThread workerThread;
    private SchedulerThread networkThread;
    private final BlockingQueue<SchedulerTask<?>> workerQueue = new PriorityBlockingQueue<>();
    private final BlockingQueue<SchedulerTask<?>> networkQueue = new LinkedBlockingQueue<>();
    private final Object lock = new Object();
    /**
     * Each SchedulerThread takes one permit before running any task and returns it on release, so
     * at most two scheduler threads run tasks at once.
     */
    private final Semaphore permits = new Semaphore(2);

    Scheduler(MeasurementHost host) {
        super(host);
    }

    static Object getLock(Scheduler scheduler) {
        return scheduler.lock;
    }

    static Semaphore getPermits(Scheduler scheduler) {
        return scheduler.permits;
    }

    static SchedulerThread getWorkerThread(Scheduler scheduler) {
        return scheduler.workerThread;
    }

    static void setWorkerThread(Scheduler scheduler, SchedulerThread thread) {
        scheduler.workerThread = thread;
    }

    static SchedulerThread getNetworkThread(Scheduler scheduler) {
        return scheduler.networkThread;
    }

    static void setNetworkThread(Scheduler scheduler, SchedulerThread thread) {
        scheduler.networkThread = thread;
    }

    /**
     * Called by a thread whose queue ran empty, before it waits.
     */
    static void onThreadIdle(Scheduler scheduler) {
        scheduler.host.getLogger().verbose().log("Measurement thread idle");
    }

    static AtomicLong getNextTaskIndex() {
        return NEXT_TASK_INDEX;
    }

    /**
     * Queues a runnable for the worker thread.
     */
    public final void runOnWorker(Runnable runnable) {
        enqueue(new SchedulerTask<>(this, runnable, false, "Task exception on worker thread"), false);
    }

    /**
     * Queues a runnable for the network thread.
     */
    final void runOnNetwork(Runnable runnable) {
        enqueue(new SchedulerTask<>(this, runnable, false, "Task exception on network thread"), true);
    }

    /**
     * Runs the callable on the worker thread (at once when called there) and gives its future.
     */
    final <V> Future<V> callOnWorker(Callable<V> callable) {
        SchedulerTask<V> task = new SchedulerTask<>(this, callable, false, "Task exception on worker thread");
        // If the worker queued this task for itself and then waited on the future, it would block
        // the only thread that can run it; running inline returns a future that is already done.
        if (Thread.currentThread() == this.workerThread) {
            task.run();
        } else {
            enqueue(task, false);
        }
        return task;
    }

    private void enqueue(SchedulerTask<?> task, boolean network) {
        // A SchedulerThread holds this same lock when it decides to exit and when it nulls its
        // slot, so adding the task and checking the slot happen as one step against that exit.
        synchronized (this.lock) {
            if (network) {
                this.networkQueue.add(task);
                if (this.networkThread == null) {
                    this.networkThread = new SchedulerThread(this, "Measurement Network", this.networkQueue);
                    this.networkThread.start();
                } else {
                    this.networkThread.wake();
                }
            } else {
                this.workerQueue.add(task);
                if (this.workerThread == null) {
                    this.workerThread = new SchedulerThread(this, "Measurement Worker", this.workerQueue);
                    this.workerThread.start();
                } else {
                    this.workerThread.wake();
                }
            }
        }
    }

    @Override
    public final void checkOnWorkerThread() {
        // Until the first worker task is enqueued the slot is null, so every caller fails this
        // check.
        if (Thread.currentThread() != this.workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    @Override
    public final void checkOnNetworkThread() {
        if (Thread.currentThread() != this.networkThread) {
            throw new IllegalStateException("Call expected from network thread");
        }
    }
}
