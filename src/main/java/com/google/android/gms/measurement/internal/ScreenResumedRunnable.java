package com.google.android.gms.measurement.internal;

final class ScreenResumedRunnable implements Runnable {
    final long OooOO0;
    final ScreenTracker OooOO0O;

    @Override
    public final void run() {
        OooOO0O.host.getExposureTimer().OooOOO(this.OooOO0);
        // The pending field is cleared only after the timestamp has been handed on.
        OooOO0O.OooO0o0 = null;
    }

    ScreenResumedRunnable(ScreenTracker owner, long timestamp) {
        this.OooOO0O = owner;
        this.OooOO0 = timestamp;
    }
}
