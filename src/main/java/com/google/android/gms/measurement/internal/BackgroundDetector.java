/*
 * Posts and cancels LifecycleTracker's delayed background check; cancelCheck also sets the
 * appBackgrounded preference back to false, which BackgroundEventRunnable sets to true.
 */
package com.google.android.gms.measurement.internal;

final class BackgroundDetector {
    private BackgroundCheckRunnable pendingCheck;
    final LifecycleTracker lifecycleTracker;

    BackgroundDetector(LifecycleTracker tracker) {
        lifecycleTracker = tracker;
    }

    /**
     * Posts the background task 2000 ms later and keeps it so cancelCheck can cancel it.
     */
    final void scheduleCheck(long elapsed) {
        // Overwrites any earlier reference, so cancelCheck removes only the most recently posted
        // check.
        pendingCheck = new BackgroundCheckRunnable(this, lifecycleTracker.host.getClock().currentTimeMillis(), elapsed);
        LifecycleTracker.getHandler(lifecycleTracker).postDelayed(pendingCheck, 2000L);
    }

    final void cancelCheck() {
        lifecycleTracker.checkOnWorkerThread();
        if (pendingCheck != null) {
            LifecycleTracker.getHandler(lifecycleTracker).removeCallbacks(pendingCheck);
        }
        // Reset even when no check was pending.
        lifecycleTracker.host.getPreferences().appBackgrounded.set(false);
    }
}
