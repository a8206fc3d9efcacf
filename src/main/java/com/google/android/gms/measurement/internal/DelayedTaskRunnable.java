package com.google.android.gms.measurement.internal;

import android.os.Looper;

/**
 * The posted body of a delayed task: on the worker thread it marks the task unscheduled and runs
 * it.
 */
final class DelayedTaskRunnable implements Runnable {
    private final DelayedTask task;
    private final HostServices services;

    DelayedTaskRunnable(DelayedTask task, HostServices services) {
        this.task = task;
        this.services = services;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.services.getScheduler().runOnWorker(this);
            return;
        }
        boolean scheduled = this.task.isScheduled();
        DelayedTask.clearScheduled(this.task, 0L);
        if (scheduled) {
            this.task.execute();
        }
    }
}
