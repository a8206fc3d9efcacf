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
 * uploads, each started on demand over its queue and ended when idle (o0OOO0).
 */
public final class o0OOO0OO extends ooOOOOoo {
    private static final AtomicLong OooOOO = new AtomicLong(Long.MIN_VALUE);

    private o0OOO0 OooO0O0;
    private o0OOO0 OooO0OO;
    private final BlockingQueue<o0OOO00<?>> OooO0Oo = new PriorityBlockingQueue<>();
    private final BlockingQueue<o0OOO00<?>> OooO0o0 = new LinkedBlockingQueue<>();
    private final Object OooO0o = new Object();
    private final Semaphore OooO0oO = new Semaphore(2);

    o0OOO0OO(o0OOOO0o host) {
        super(host);
    }

    static Object OooOOo0(o0OOO0OO scheduler) {
        return scheduler.OooO0o;
    }

    static Semaphore OooOo0(o0OOO0OO scheduler) {
        return scheduler.OooO0oO;
    }

    static o0OOO0 OooOOOo(o0OOO0OO scheduler) {
        return scheduler.OooO0O0;
    }

    static void OooOo(o0OOO0OO scheduler, o0OOO0 thread) {
        scheduler.OooO0O0 = thread;
    }

    static o0OOO0 OooOOOO(o0OOO0OO scheduler) {
        return scheduler.OooO0OO;
    }

    static void OooOo0o(o0OOO0OO scheduler, o0OOO0 thread) {
        scheduler.OooO0OO = thread;
    }

    /**
     * Called by a thread whose queue ran empty, before it waits.
     */
    static void OooOoo0(o0OOO0OO scheduler) {
        scheduler.OooO00o.OooO0Oo().OooOo().OooO00o("Measurement thread idle");
    }

    static AtomicLong OooOo0O() {
        return OooOOO;
    }

    /**
     * Queues a runnable for the worker thread.
     */
    public final void OooOoO(Runnable runnable) {
        OooOoOO(new o0OOO00<>(this, runnable, false, "Task exception on worker thread"), false);
    }

    /**
     * Queues a runnable for the network thread.
     */
    final void OooOo00(Runnable runnable) {
        OooOoOO(new o0OOO00<>(this, runnable, false, "Task exception on network thread"), true);
    }

    /**
     * Runs the callable on the worker thread (at once when called there) and gives its future.
     */
    final <V> Future<V> OooOOo(Callable<V> callable) {
        o0OOO00<V> task = new o0OOO00<>(this, callable, false, "Task exception on worker thread");
        if (Thread.currentThread() == this.OooO0O0) {
            task.run();
        } else {
            OooOoOO(task, false);
        }
        return task;
    }

    private void OooOoOO(o0OOO00<?> task, boolean network) {
        synchronized (this.OooO0o) {
            if (network) {
                this.OooO0o0.add(task);
                if (this.OooO0OO == null) {
                    this.OooO0OO = new o0OOO0(this, "Measurement Network", this.OooO0o0);
                    this.OooO0OO.start();
                } else {
                    this.OooO0OO.OooO00o();
                }
            } else {
                this.OooO0Oo.add(task);
                if (this.OooO0O0 == null) {
                    this.OooO0O0 = new o0OOO0(this, "Measurement Worker", this.OooO0Oo);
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
