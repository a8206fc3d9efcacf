/*
 * A FutureTask that the Scheduler queues and orders by compareTo. Prioritized tasks come first,
 * and within the same priority the lower index comes first, so tasks run in creation order. Each
 * index is taken from the shared counter Scheduler.getNextTaskIndex(). A task that fails is logged
 * with its failure message before the exception is stored in the future.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class SchedulerTask<V> extends FutureTask<V> implements Comparable<SchedulerTask<?>> {
    final boolean prioritized;
    final Scheduler scheduler;
    private final String failureMessage;
    private final long index;

    SchedulerTask(Scheduler scheduler, Callable<V> callable, boolean prioritized, String name) {
        super(callable);
        this.scheduler = scheduler;
        Preconditions.checkNotNull("Task exception on worker thread");
        // getAndIncrement gives each new task a distinct, growing index; reaching Long.MAX_VALUE
        // is logged, because the next index wraps to Long.MIN_VALUE and would sort first.
        this.index = Scheduler.getNextTaskIndex().getAndIncrement();
        this.failureMessage = "Task exception on worker thread";
        this.prioritized = prioritized;
        if (this.index == Long.MAX_VALUE) {
            scheduler.host.getLogger().error().log("Tasks index overflow");
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(SchedulerTask<?> other) {
        boolean prioritized = this.prioritized;
        if (prioritized != other.prioritized) {
            // A prioritized task sorts before a plain one whatever their indexes; for example,
            // prioritized index 9 versus plain index 5 gives -1.
            return prioritized ? -1 : 1;
        }
        long index = this.index;
        long otherIndex = other.index;
        if (index < otherIndex) {
            return -1;
        }
        // By this point index is not below otherIndex, so this branch means the indexes are equal;
        // two distinct tasks sharing one index are logged and compare as 0.
        if (index <= otherIndex) {
            this.scheduler.host.getLogger().storedError().log("Two tasks share the same index. index", this.index);
            return 0;
        }
        return 1;
    }

    @Override // java.util.concurrent.FutureTask
    protected final void setException(Throwable throwable) {
        // The error logger also stores warnings and errors, so the failure is kept in the
        // preferences; super.setException then makes get() throw ExecutionException.
        this.scheduler.host.getLogger().error().log(this.failureMessage, throwable);
        super.setException(throwable);
    }

    SchedulerTask(Scheduler scheduler, Runnable runnable, boolean prioritized, String name) {
        // A Runnable task completes with a null result.
        super(runnable, null);
        this.scheduler = scheduler;
        Preconditions.checkNotNull(name);
        this.index = Scheduler.getNextTaskIndex().getAndIncrement();
        // For Runnable tasks, the given name becomes the message logged on failure.
        this.failureMessage = name;
        this.prioritized = prioritized;
        if (this.index == Long.MAX_VALUE) {
            scheduler.host.getLogger().error().log("Tasks index overflow");
        }
    }
}
