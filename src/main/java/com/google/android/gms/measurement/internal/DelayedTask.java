package com.google.android.gms.measurement.internal;

import android.os.Handler;

import app.binder.Preconditions;

abstract class DelayedTask {
  private static volatile Handler OooO0Oo;
  private final HostServices OooO00o;
  private final Runnable OooO0O0;
  private volatile long OooO0OO;

  /**
   * Run the task here.
   */
  public abstract void OooO0OO();

  /**
   * Returns whether it is scheduled or not.
   *
   * @return true if so.
   */
  public final boolean OooO0o0() {
    return this.OooO0OO != 0;
  }

  DelayedTask(HostServices services) {
    Preconditions.checkNotNull(services);
    this.OooO00o = services;
    this.OooO0O0 = new DelayedTaskRunnable(this, services);
  }

  private final Handler OooO0o() {
    Handler handler;
    // Lazy init with double-checked locking, so only one shared handler is ever built.
    if (OooO0Oo != null) {
      return OooO0Oo;
    }
    synchronized (DelayedTask.class) {
      if (OooO0Oo == null) {
        // Bound to the main looper, so posted tasks run on the main thread.
        OooO0Oo = new app.binder.CallbackHandler(this.OooO00o.getContext().getMainLooper());
      }
      handler = OooO0Oo;
    }
    return handler;
  }

  final void OooO0O0() {
    this.OooO0OO = 0L;
    OooO0o().removeCallbacks(this.OooO0O0);
  }

  public final void OooO0Oo(long delayMillis) {
    // Cancels any pending post first, so rescheduling never leaves two queued.
    OooO0O0();
    // A negative delay only cancels and leaves the task unscheduled.
    if (delayMillis >= 0) {
      // A nonzero timestamp is what marks the task as scheduled.
      this.OooO0OO = this.OooO00o.getClock().currentTimeMillis();
      if (!OooO0o().postDelayed(this.OooO0O0, delayMillis)) {
        this.OooO00o.getLogger().error().log("Failed to schedule delayed post. time", Long.valueOf(delayMillis));
      }
    }
  }

  static void OooO00o(DelayedTask delayedTask, long time) {
    delayedTask.OooO0OO = 0L;
  }
}
