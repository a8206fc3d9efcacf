package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.os.Process;
import java.util.concurrent.BlockingQueue;

final class SchedulerThread extends Thread {
    final Scheduler OooOOO0;
    private final BlockingQueue<SchedulerTask<?>> OooOO0O;
    private boolean OooOO0o = false;
    private final Object OooOO0 = new Object();

    public SchedulerThread(Scheduler scheduler, String name, BlockingQueue<SchedulerTask<?>> queue) {
        this.OooOOO0 = scheduler;
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(queue);
        this.OooOO0O = queue;
        setName(name);
    }

    /**
     * Runs at most once, guarded by OooOO0o: it returns the permit, wakes waiters on the scheduler
     * lock and nulls whichever scheduler slot holds this thread.
     */
    private final void OooO0O0() {
        synchronized (Scheduler.OooOOo0(this.OooOOO0)) {
            if (!this.OooOO0o) {
                Scheduler.OooOo0(this.OooOOO0).release();
                Scheduler.OooOOo0(this.OooOOO0).notifyAll();
                if (this == Scheduler.OooOOOo(this.OooOOO0)) {
                    Scheduler.OooOo(this.OooOOO0, null);
                } else if (this == Scheduler.OooOOOO(this.OooOOO0)) {
                    Scheduler.OooOo0o(this.OooOOO0, null);
                } else {
                    this.OooOOO0.OooO00o.OooO0Oo().OooOOo().OooO00o("Current scheduler thread is neither worker nor network");
                }
                this.OooOO0o = true;
            }
        }
    }

    private final void OooO0OO(InterruptedException interruptedException) {
        this.OooOOO0.OooO00o.OooO0Oo().OooOo0o().OooO0O0(String.valueOf(getName()).concat(" was interrupted"), interruptedException);
    }

    @Override
    public final void run() {
        // An interruption is logged and acquire is retried, so no task runs before the permit is
        // held.
        boolean acquired = false;
        while (!acquired) {
            try {
                Scheduler.OooOo0(this.OooOOO0).acquire();
                acquired = true;
            } catch (InterruptedException e) {
                OooO0OO(e);
            }
        }
        try {
            // Captured once so prioritized tasks get back the starting priority after a background
            // task lowered it.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                SchedulerTask<?> task = this.OooOO0O.poll();
                if (task != null) {
                    // Tasks that are not prioritized run at background priority
                    Process.setThreadPriority(true != task.OooOO0O ? 10 : threadPriority);
                    task.run();
                } else {
                    synchronized (this.OooOO0) {
                        // Rechecked under the lock so a task added after poll skips the wait.
                        if (this.OooOO0O.peek() == null) {
                            Scheduler.OooOoo0(this.OooOOO0);
                            try {
                                // The idle wait is capped at 30 s; OooO00o wakes it early.
                                this.OooOO0.wait(30000L);
                            } catch (InterruptedException e) {
                                OooO0OO(e);
                            }
                        }
                    }
                    // The thread exits only if the queue is still empty under the scheduler lock.
                    synchronized (Scheduler.OooOOo0(this.OooOOO0)) {
                        if (this.OooOO0O.peek() == null) {
                            if (this.OooOOO0.OooO00o.OooOoO().OooOoo0(null, Flags.o00O0O)) {
                                OooO0O0();
                            }
                            return;
                        }
                    }
                }
            }
        } finally {
            // Runs on every exit path; if OooO0O0 already ran above, this call does nothing.
            OooO0O0();
        }
    }

    public final void OooO00o() {
        synchronized (this.OooOO0) {
            this.OooOO0.notifyAll();
        }
    }
}
