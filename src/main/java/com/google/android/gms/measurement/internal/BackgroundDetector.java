package com.google.android.gms.measurement.internal;

final class BackgroundDetector {
    private BackgroundCheckRunnable OooO00o;
    final LifecycleTracker OooO0O0;

    BackgroundDetector(LifecycleTracker tracker) {
        OooO0O0 = tracker;
    }

    /**
     * Posts the background task 2000 ms later and keeps it so OooO0O0 can cancel it.
     */
    final void OooO00o(long time) {
        OooO00o = new BackgroundCheckRunnable(this, OooO0O0.host.getClock().currentTimeMillis(), time);
        LifecycleTracker.OooOOOO(OooO0O0).postDelayed(OooO00o, 2000L);
    }

    /**
     * Cancels any pending task and resets the flag. With no task stored, only the reset happens.
     */
    final void OooO0O0() {
        OooO0O0.checkOnWorkerThread();
        if (OooO00o != null) {
            LifecycleTracker.OooOOOO(OooO0O0).removeCallbacks(OooO00o);
        }
        OooO0O0.host.getPreferences().appBackgrounded.set(false);
    }
}
