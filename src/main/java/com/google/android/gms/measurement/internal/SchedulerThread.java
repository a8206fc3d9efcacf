/*
 * Runs scheduler tasks on a thread that first takes a permit from the scheduler's semaphore, then
 * drains a shared queue, setting each task's priority before running it. When the queue is empty
 * it reports idle to the scheduler and waits up to 30 s on its own lock for wake. If the queue is
 * still empty afterwards, the thread exits, and release returns the permit and clears the
 * scheduler slot that holds this thread.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.os.Process;
import java.util.concurrent.BlockingQueue;

final class SchedulerThread extends Thread {
    final Scheduler scheduler;
    private final BlockingQueue<SchedulerTask<?>> queue;
    private boolean released = false;
    /**
     * Monitor used only for the idle wait. Because the empty check and the wait both happen under
     * this lock, a wake made after a task is queued cannot slip in between the check and the wait.
     */
    private final Object idleLock = new Object();

    public SchedulerThread(Scheduler scheduler, String name, BlockingQueue<SchedulerTask<?>> queue) {
        this.scheduler = scheduler;
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(queue);
        this.queue = queue;
        setName(name);
    }

    /**
     * Runs at most once, guarded by released: it returns the permit, wakes waiters on the scheduler
     * lock and nulls whichever scheduler slot holds this thread.
     */
    private final void release() {
        synchronized (Scheduler.getLock(this.scheduler)) {
            if (!this.released) {
                Scheduler.getPermits(this.scheduler).release();
                Scheduler.getLock(this.scheduler).notifyAll();
                if (this == Scheduler.getWorkerThread(this.scheduler)) {
                    Scheduler.setWorkerThread(this.scheduler, null);
                } else if (this == Scheduler.getNetworkThread(this.scheduler)) {
                    Scheduler.setNetworkThread(this.scheduler, null);
                } else {
                    this.scheduler.host.getLogger().error().log("Current scheduler thread is neither worker nor network");
                }
                this.released = true;
            }
        }
    }

    private final void logInterrupted(InterruptedException interruptedException) {
        this.scheduler.host.getLogger().warn().log(String.valueOf(getName()).concat(" was interrupted"), interruptedException);
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Acquire is retried until it succeeds, and interrupts are only logged, so no task runs
        // without a permit.
        while (!acquired) {
            try {
                Scheduler.getPermits(this.scheduler).acquire();
                acquired = true;
            } catch (InterruptedException e) {
                logInterrupted(e);
            }
        }
        try {
            // The priority is read once, before any task changes it, so a prioritized task gets
            // the thread's starting priority back after a background one.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                SchedulerTask<?> task = this.queue.poll();
                if (task != null) {
                    // Tasks that are not prioritized run at background priority
                    Process.setThreadPriority(true != task.prioritized ? Process.THREAD_PRIORITY_BACKGROUND : threadPriority);
                    task.run();
                } else {
                    synchronized (this.idleLock) {
                        if (this.queue.peek() == null) {
                            Scheduler.onThreadIdle(this.scheduler);
                            try {
                                // The idle wait is capped at 30 s; wake wakes it early.
                                this.idleLock.wait(30000L);
                            } catch (InterruptedException e) {
                                logInterrupted(e);
                            }
                        }
                    }
                    // The queue is checked again under the scheduler lock, so a task queued during
                    // the wait keeps the loop running instead of ending the thread.
                    synchronized (Scheduler.getLock(this.scheduler)) {
                        if (this.queue.peek() == null) {
                            // With the flag off, the return still reaches release in finally. The
                            // flag only decides whether the release happens inside this lock
                            // block.
                            if (this.scheduler.host.getConfig().getBoolean(null, Flags.WORKER_RELEASE_ON_IDLE)) {
                                release();
                            }
                            return;
                        }
                    }
                }
            }
        } finally {
            // Runs on every exit path; if release already ran above, this call does nothing.
            release();
        }
    }

    public final void wake() {
        synchronized (this.idleLock) {
            this.idleLock.notifyAll();
        }
    }
}
