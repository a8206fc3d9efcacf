package com.google.android.gms.measurement.internal;

import android.os.Looper;

/**
 * The posted body of a delayed task: on the worker thread it marks the task unscheduled and runs
 * it.
 */
final class DelayedTaskRunnable implements Runnable {
    private final DelayedTask OooO00o;
    private final HostServices OooO0O0;

    DelayedTaskRunnable(DelayedTask task, HostServices services) {
        this.OooO00o = task;
        this.OooO0O0 = services;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.OooO0O0.getScheduler().runOnWorker(this);
            return;
        }
        boolean scheduled = this.OooO00o.OooO0o0();
        DelayedTask.OooO00o(this.OooO00o, 0L);
        if (scheduled) {
            this.OooO00o.OooO0OO();
        }
    }
}
