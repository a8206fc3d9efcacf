package com.google.android.gms.measurement.internal;

import android.os.Handler;
import android.os.Looper;

public final class LifecycleTracker extends StartableComponent {
    protected final SessionTracker sessionTracker;
    protected final BackgroundDetector backgroundDetector;
    protected final EngagementTracker engagementTracker;
    private Handler handler;

    /**
     * On resume, the time is logged, and the first helper gets it only if the check passes or the
     * stored flag is set.
     */
    static void onActivityResumed(final LifecycleTracker tracker, final long timestamp) {
        tracker.checkOnWorkerThread();
        tracker.createHandler();
        tracker.host.getLogger().debug().log("Activity resumed, time", timestamp);
        if (tracker.host.getConfig().isEngagementOnPause() || tracker.host.getPreferences().appBackgrounded.get()) {
            tracker.engagementTracker.onForeground(timestamp);
        }

        tracker.backgroundDetector.cancelCheck();
        SessionTracker sessionTracker = tracker.sessionTracker;
        sessionTracker.tracker.checkOnWorkerThread();
        // Callbacks are sent only when isMeasurementEnabled() is true; otherwise the resume ends
        // after checkOnWorkerThread().
        if (!sessionTracker.tracker.host.isMeasurementEnabled()) {
            return;
        }

        sessionTracker.maybeStartSession(sessionTracker.tracker.host.getClock().currentTimeMillis(), false);
    }

    /**
     * On pause, the second helper always gets the time, but the first helper gets it only when
     * isEngagementOnPause() is true, with no stored-flag fallback.
     */
    static void onActivityPaused(final LifecycleTracker tracker, final long timestamp) {
        tracker.checkOnWorkerThread();
        tracker.createHandler();
        tracker.host.getLogger().debug().log("Activity paused, time", timestamp);
        tracker.backgroundDetector.scheduleCheck(timestamp);
        if (tracker.host.getConfig().isEngagementOnPause()) {
            tracker.engagementTracker.onBackground(timestamp);
        }

    }

    // Lazily creates the handler bound to the main looper.
    private void createHandler() {
        this.checkOnWorkerThread();
        if (this.handler == null) {
            this.handler = new app.binder.CallbackHandler(Looper.getMainLooper());
        }

    }

    static Handler getHandler(final LifecycleTracker tracker) {
        return tracker.handler;
    }

    /**
     * Lets other classes make sure the main-looper handler exists before they read it through
     * getHandler.
     */
    static void ensureHandler(final LifecycleTracker tracker) {
        tracker.createHandler();
    }

    @Override
    protected final boolean onStart() {
        return false;
    }


    LifecycleTracker(final MeasurementHost host) {
        super(host);
        this.sessionTracker = new SessionTracker(this);
        this.engagementTracker = new EngagementTracker(this);
        this.backgroundDetector = new BackgroundDetector(this);
    }
}
