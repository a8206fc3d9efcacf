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
    private static final AtomicLong OooOOO = new AtomicLong(Long.MIN_VALUE);

    private SchedulerThread OooO0O0;
    private SchedulerThread OooO0OO;
    private final BlockingQueue<SchedulerTask<?>> OooO0Oo = new PriorityBlockingQueue<>();
    private final BlockingQueue<SchedulerTask<?>> OooO0o0 = new LinkedBlockingQueue<>();
    private final Object OooO0o = new Object();
    private final Semaphore OooO0oO = new Semaphore(2);

    Scheduler(MeasurementHost host) {
        super(host);
    }

    static Object OooOOo0(Scheduler scheduler) {
        return scheduler.OooO0o;
    }

    static Semaphore OooOo0(Scheduler scheduler) {
        return scheduler.OooO0oO;
    }

    static SchedulerThread OooOOOo(Scheduler scheduler) {
        return scheduler.OooO0O0;
    }

    static void OooOo(Scheduler scheduler, SchedulerThread thread) {
        scheduler.OooO0O0 = thread;
    }

    static SchedulerThread OooOOOO(Scheduler scheduler) {
        return scheduler.OooO0OO;
    }

    static void OooOo0o(Scheduler scheduler, SchedulerThread thread) {
        scheduler.OooO0OO = thread;
    }

    /**
     * Called by a thread whose queue ran empty, before it waits.
     */
    static void OooOoo0(Scheduler scheduler) {
        scheduler.OooO00o.OooO0Oo().OooOo().OooO00o("Measurement thread idle");
    }

    static AtomicLong OooOo0O() {
        return OooOOO;
    }

    /**
     * Queues a runnable for the worker thread.
     */
    public final void OooOoO(Runnable runnable) {
        OooOoOO(new SchedulerTask<>(this, runnable, false, "Task exception on worker thread"), false);
    }

    /**
     * Queues a runnable for the network thread.
     */
    final void OooOo00(Runnable runnable) {
        OooOoOO(new SchedulerTask<>(this, runnable, false, "Task exception on network thread"), true);
    }

    /**
     * Runs the callable on the worker thread (at once when called there) and gives its future.
     */
    final <V> Future<V> OooOOo(Callable<V> callable) {
        SchedulerTask<V> task = new SchedulerTask<>(this, callable, false, "Task exception on worker thread");
        if (Thread.currentThread() == this.OooO0O0) {
            task.run();
        } else {
            OooOoOO(task, false);
        }
        return task;
    }

    private void OooOoOO(SchedulerTask<?> task, boolean network) {
        synchronized (this.OooO0o) {
            if (network) {
                this.OooO0o0.add(task);
                if (this.OooO0OO == null) {
                    this.OooO0OO = new SchedulerThread(this, "Measurement Network", this.OooO0o0);
                    this.OooO0OO.start();
                } else {
                    this.OooO0OO.OooO00o();
                }
            } else {
                this.OooO0Oo.add(task);
                if (this.OooO0O0 == null) {
                    this.OooO0O0 = new SchedulerThread(this, "Measurement Worker", this.OooO0Oo);
                    this.OooO0O0.start();
                } else {
                    this.OooO0O0.OooO00o();
                }
            }
        }
    }

    @Override
    public final void OooO0oo() {
        if (Thread.currentThread() != this.OooO0O0) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    @Override
    public final void OooO0oO() {
        if (Thread.currentThread() != this.OooO0OO) {
            throw new IllegalStateException("Call expected from network thread");
        }
    }
}
