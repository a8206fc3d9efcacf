package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Queue order puts prioritized tasks first, then lower creation index first, which gives FIFO
 * within a priority.
 */
final class SchedulerTask<V> extends FutureTask<V> implements Comparable<SchedulerTask<?>> {
    final boolean OooOO0O;
    final Scheduler OooOOO0;
    private final String OooOO0o;
    private final long OooOO0;

    SchedulerTask(Scheduler scheduler, Callable<V> callable, boolean prioritized, String name) {
        super(callable);
        this.OooOOO0 = scheduler;
        Preconditions.checkNotNull("Task exception on worker thread");
        this.OooOO0 = Scheduler.OooOo0O().getAndIncrement();
        // This constructor ignores name, so failures log the fixed message instead.
        this.OooOO0o = "Task exception on worker thread";
        this.OooOO0O = prioritized;
        // Past Long.MAX_VALUE the shared counter wraps negative and later tasks would sort first;
        // this is only logged.
        if (this.OooOO0 == Long.MAX_VALUE) {
            scheduler.OooO00o.OooO0Oo().OooOOo().OooO00o("Tasks index overflow");
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(SchedulerTask<?> other) {
        boolean prioritized = this.OooOO0O;
        if (prioritized != other.OooOO0O) {
            return prioritized ? -1 : 1;
        }
        long index = this.OooOO0;
        long otherIndex = other.OooOO0;
        if (index < otherIndex) {
            return -1;
        }
        // Equal indices mean a task compared with itself or a wrapped counter.
        if (index <= otherIndex) {
            this.OooOOO0.OooO00o.OooO0Oo().OooOo00().OooO0O0("Two tasks share the same index. index", this.OooOO0);
            return 0;
        }
        return 1;
    }

    @Override // java.util.concurrent.FutureTask
    protected final void setException(Throwable throwable) {
        this.OooOOO0.OooO00o.OooO0Oo().OooOOo().OooO0O0(this.OooOO0o, throwable);
        super.setException(throwable);
    }

    SchedulerTask(Scheduler scheduler, Runnable runnable, boolean prioritized, String name) {
        super(runnable, null);
        this.OooOOO0 = scheduler;
        Preconditions.checkNotNull(name);
        this.OooOO0 = Scheduler.OooOo0O().getAndIncrement();
        this.OooOO0o = name;
        this.OooOO0O = prioritized;
        if (this.OooOO0 == Long.MAX_VALUE) {
            scheduler.OooO00o.OooO0Oo().OooOOo().OooO00o("Tasks index overflow");
        }
    }
}
