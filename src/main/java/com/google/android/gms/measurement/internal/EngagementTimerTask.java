package com.google.android.gms.measurement.internal;

final class EngagementTimerTask
extends DelayedTask {
    final EngagementTracker engagementTracker;

    EngagementTimerTask(EngagementTracker sessionTimer, HostServices services) {
        super(services);
        this.engagementTracker = sessionTimer;
    }

    /**
     * Closes the timer segment with both flags false, then passes a fresh reading of the same
     * clock to getExposureTimer().mark. The two readings may differ slightly.
     */
    @Override
    public final void execute() {
        EngagementTracker sessionTimer = this.engagementTracker;
        sessionTimer.tracker.checkOnWorkerThread();
        sessionTimer.recordEngagement(false, false, sessionTimer.tracker.host.getClock().elapsedRealtime());
        sessionTimer.tracker.host.getExposureTimer().mark(sessionTimer.tracker.host.getClock().elapsedRealtime());
    }
}
