package com.google.android.gms.measurement.internal;

final class ScreenPausedRunnable implements Runnable {
    final ScreenInfo OooOO0;
    final long OooOO0O;
    final ScreenTracker OooOO0o;

    @Override
    public final void run() {
        // The callback is handed on with false, and then both the pending field and the
        // component's value are cleared to null.
        ScreenTracker.OooOoO0(OooOO0o, this.OooOO0, false, this.OooOO0O);
        OooOO0o.OooO0o0 = null;
        OooOO0o.host.getServiceClient().sendCurrentScreen(null);
    }

    ScreenPausedRunnable(ScreenTracker owner, ScreenInfo callback, long timestamp) {
        this.OooOO0o = owner;
        this.OooOO0 = callback;
        this.OooOO0O = timestamp;
    }
}
