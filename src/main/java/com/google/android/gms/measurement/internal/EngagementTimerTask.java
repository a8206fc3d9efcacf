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
     * clock to OooOoO0().OooOOO. The two readings may differ slightly.
     */
    @Override
    public final void OooO0OO() {
        EngagementTracker sessionTimer = this.OooO0o0;
        sessionTimer.OooO0Oo.OooO0oo();
        sessionTimer.OooO0Oo(false, false, sessionTimer.OooO0Oo.OooO00o.OooO0o0().elapsedRealtime());
        sessionTimer.OooO0Oo.OooO00o.OooOoO0().OooOOO(sessionTimer.OooO0Oo.OooO00o.OooO0o0().elapsedRealtime());
    }
}
