package com.google.android.gms.measurement.internal;

final class EngagementTimerTask
extends DelayedTask {
    final EngagementTracker OooO0o0;

    EngagementTimerTask(EngagementTracker sessionTimer, HostServices services) {
        super(services);
        this.OooO0o0 = sessionTimer;
    }

    /**
     * Closes the timer segment with both flags false, then passes a fresh reading of the same
     * clock to getExposureTimer().OooOOO. The two readings may differ slightly.
     */
    @Override
    public final void execute() {
        EngagementTracker sessionTimer = this.OooO0o0;
        sessionTimer.OooO0Oo.checkOnWorkerThread();
        sessionTimer.OooO0Oo(false, false, sessionTimer.OooO0Oo.host.getClock().elapsedRealtime());
        sessionTimer.OooO0Oo.host.getExposureTimer().OooOOO(sessionTimer.OooO0Oo.host.getClock().elapsedRealtime());
    }
}
