package com.google.android.gms.measurement.internal;

import android.os.Handler;
import android.os.Looper;

public final class LifecycleTracker extends StartableComponent {
    protected final SessionTracker OooO0Oo;
    protected final BackgroundDetector OooO0o;
    protected final EngagementTracker OooO0o0;
    private Handler OooO0OO;

    /**
     * On resume, the time is logged, and the first helper gets it only if the check passes or the
     * stored flag is set.
     */
    static void OooOOo(final LifecycleTracker tracker, final long timestamp) {
        tracker.checkOnWorkerThread();
        tracker.OooOOoo();
        tracker.host.getLogger().debug().log("Activity resumed, time", timestamp);
        if (tracker.host.getConfig().isEngagementOnPause() || tracker.host.getPreferences().appBackgrounded.get()) {
            tracker.OooO0o0.OooO0OO(timestamp);
        }

        tracker.OooO0o.OooO0O0();
        SessionTracker callbacks = tracker.OooO0Oo;
        callbacks.OooO00o.checkOnWorkerThread();
        // Callbacks are sent only when isMeasurementEnabled() is true; otherwise the resume ends after
        // checkOnWorkerThread().
        if (!callbacks.OooO00o.host.isMeasurementEnabled()) {
            return;
        }

        callbacks.OooO0O0(callbacks.OooO00o.host.getClock().currentTimeMillis(), false);
    }

    /**
     * On pause, the second helper always gets the time, but the first helper gets it only when
     * isEngagementOnPause() is true, with no stored-flag fallback.
     */
    static void OooOOo0(final LifecycleTracker tracker, final long timestamp) {
        tracker.checkOnWorkerThread();
        tracker.OooOOoo();
        tracker.host.getLogger().debug().log("Activity paused, time", timestamp);
        tracker.OooO0o.OooO00o(timestamp);
        if (tracker.host.getConfig().isEngagementOnPause()) {
            tracker.OooO0o0.OooO0O0(timestamp);
        }

    }

    // Lazily creates the handler bound to the main looper.
    private void OooOOoo() {
        this.checkOnWorkerThread();
        if (this.OooO0OO == null) {
            this.OooO0OO = new app.binder.CallbackHandler(Looper.getMainLooper());
        }

    }

    static Handler OooOOOO(final LifecycleTracker tracker) {
        return tracker.OooO0OO;
    }

    /**
     * Lets other classes make sure the main-looper handler exists before they read it through
     * OooOOOO.
     */
    static void OooOOOo(final LifecycleTracker tracker) {
        tracker.OooOOoo();
    }

    @Override
    protected final boolean onStart() {
        return false;
    }


    LifecycleTracker(final MeasurementHost component) {
        super(component);
        this.OooO0Oo = new SessionTracker(this);
        this.OooO0o0 = new EngagementTracker(this);
        this.OooO0o = new BackgroundDetector(this);
    }
}
