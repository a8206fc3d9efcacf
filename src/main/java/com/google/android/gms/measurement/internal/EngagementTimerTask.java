package com.google.android.gms.measurement.internal;

final class EngagementTimerTask
extends DelayedTask {
    final EngagementTracker engagementTracker;

    EngagementTimerTask(EngagementTracker engagementTracker, HostServices services) {
        super(services);
        this.engagementTracker = engagementTracker;
    }

    /**
     * Closes the timer segment with both flags false, then passes a fresh reading of the same
     * clock to getExposureTimer().mark. The two readings may differ slightly.
     */
    @Override
    public final void execute() {
        EngagementTracker engagementTracker = this.engagementTracker;
        engagementTracker.tracker.checkOnWorkerThread();
        engagementTracker.recordEngagement(false, false, engagementTracker.tracker.host.getClock().elapsedRealtime());
        engagementTracker.tracker.host.getExposureTimer().mark(engagementTracker.tracker.host.getClock().elapsedRealtime());
    }
}
