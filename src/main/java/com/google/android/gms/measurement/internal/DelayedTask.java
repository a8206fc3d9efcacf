/*
 * Runs a task's execute on the worker thread after a delay. schedule posts the task's one Runnable
 * to a Handler on the main looper that all tasks share, and that runnable moves itself to the
 * worker. A nonzero scheduledTime means a post is pending; cancel and the runnable both reset it
 * to zero.
 */
package com.google.android.gms.measurement.internal;

import android.os.Handler;

import app.binder.Preconditions;

abstract class DelayedTask {
  private static volatile Handler sharedHandler;
  private final HostServices services;
  private final Runnable runnable;
  private volatile long scheduledTime;

  /**
   * Run the task here.
   */
  public abstract void execute();

  /**
   * Returns whether it is scheduled or not.
   *
   * @return true if so.
   */
  public final boolean isScheduled() {
    return this.scheduledTime != 0;
  }

  /**
   * The runnable is created once so that removeCallbacks in cancel matches the exact instance that
   * was posted.
   */
  DelayedTask(HostServices services) {
    Preconditions.checkNotNull(services);
    this.services = services;
    this.runnable = new DelayedTaskRunnable(this, services);
  }

  private final Handler getHandler() {
    Handler handler;
    // The handler is created lazily with double-checked locking; the volatile field lets the
    // unlocked read see a fully built handler.
    if (sharedHandler != null) {
      return sharedHandler;
    }
    synchronized (DelayedTask.class) {
      if (sharedHandler == null) {
        sharedHandler = new app.binder.CallbackHandler(this.services.getContext().getMainLooper());
      }
      handler = sharedHandler;
    }
    return handler;
  }

  final void cancel() {
    // Zeroing first means a run already handed to the worker sees the task as unscheduled and
    // skips execute.
    this.scheduledTime = 0L;
    getHandler().removeCallbacks(this.runnable);
  }

  public final void schedule(long delayMillis) {
    // Cancelling first keeps at most one pending post per task; a negative delay leaves the task
    // cancelled.
    cancel();
    if (delayMillis >= 0) {
      this.scheduledTime = this.services.getClock().currentTimeMillis();
      if (!getHandler().postDelayed(this.runnable, delayMillis)) {
        this.services.getLogger().error().log("Failed to schedule delayed post. time", Long.valueOf(delayMillis));
      }
    }
  }

  /**
   * The runnable calls this before execute, so execute can schedule the task again.
   */
  static void clearScheduled(DelayedTask task, long time) {
    task.scheduledTime = 0L;
  }
}
