package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.os.Bundle;
import java.security.SecureRandom;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Screen tracking: the screen of each activity (its class, or what the app set), the current one,
 * and a screen_view event (_vs) each time the shown screen changes.
 */
public final class ScreenTracker extends HostComponent {
    private final Map<Activity, ScreenInfo> screens = new WeakHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile ScreenInfo current;
    volatile ScreenInfo paused;
    private ScreenInfo lastShown;

    ScreenTracker(MeasurementHost host) {
        super(host);
    }

    /**
     * The shown screen; with paused true, the screen of a paused activity still counts.
     */
    public final ScreenInfo getCurrentScreen(boolean paused) {
        ScreenInfo screen = this.current;
        return screen != null || !paused ? screen : this.paused;
    }

    private ScreenInfo screenOf(Activity activity) {
        synchronized (this.screens) {
            ScreenInfo screen = this.screens.get(activity);
            if (screen == null) {
                String simpleName = activity.getClass().getSimpleName();
                screen = new ScreenInfo(null, simpleName, this.random.nextLong());
                this.screens.put(activity, screen);
            }
            return screen;
        }
    }

    /**
     * The app names the screen of a shown activity; a null class keeps the activity's class.
     */
    final void setCurrentScreen(Activity activity, String name, String screenClass) {
        ScreenInfo current = this.current;
        if (current == null || activity == null) {
            host.getLogger().warn().log("setCurrentScreen cannot be called while no activity active");
            return;
        }
        if (screenClass == null) {
            screenClass = activity.getClass().getSimpleName();
        }
        if (MeasurementUtils.stringsEqual(current.name, name) && MeasurementUtils.stringsEqual(current.screenClass, screenClass)) {
            host.getLogger().warn().log("setCurrentScreen cannot be called with the same class and name");
            return;
        }
        if (name != null && (name.isEmpty() || name.length() > 100)) {
            host.getLogger().warn().log("Invalid screen name length in setCurrentScreen. Length", name.length());
            return;
        }
        ScreenInfo screen = new ScreenInfo(name, screenClass, this.random.nextLong());
        synchronized (this.screens) {
            this.screens.put(activity, screen);
        }
        show(screen);
    }

    /**
     * An activity was resumed: its screen is shown.
     */
    final void onActivityResumed(Activity activity, long elapsed) {
        ScreenInfo screen = screenOf(activity);
        show(screen);
        host.getScheduler().runOnWorker(new ScreenResumedRunnable(this, elapsed));
    }

    /**
     * An activity was paused: no screen is shown; the paused screen's engagement is logged on the
     * worker thread.
     */
    final void onActivityPaused(Activity activity, long elapsed) {
        ScreenInfo screen = screenOf(activity);
        this.paused = this.current;
        this.current = null;
        host.getScheduler().runOnWorker(new ScreenPausedRunnable(this, screen, elapsed));
    }

    private void show(ScreenInfo screen) {
        ScreenInfo previous = this.current != null ? this.current : this.lastShown;
        this.current = screen;
        if (previous != null && previous.id == screen.id) {
            return;
        }
        this.lastShown = screen;
        screen.engagementPending = true;
        long elapsed = host.getClock().elapsedRealtime();
        long now = host.getClock().currentTimeMillis();
        host.getScheduler().runOnWorker(() -> {
            if (previous != null && previous.engagementPending) {
                endExposure(this, previous, true, elapsed);
            }
            Bundle params = new Bundle();
            MeasurementUtils.putScreenParams(screen, params, true);
            if (previous != null) {
                if (previous.name != null) {
                    params.putString("_pn", previous.name);
                }
                if (previous.screenClass != null) {
                    params.putString("_pc", previous.screenClass);
                }
                params.putLong("_pi", previous.id);
            }
            host.getFrontend().logEvent("auto", "_vs", now, params);
            host.getServiceClient().sendCurrentScreen(screen);
        });
    }

    /**
     * The screen's time on view ended: the exposure mark moves on. Its engagement (_e) is logged
     * when another screen took its place, or at each pause when the flag says so; otherwise the
     * background event carries it. A screen whose engagement is pending is logged even if short.
     */
    static void endExposure(ScreenTracker tracker, ScreenInfo screen, boolean replaced, long elapsed) {
        tracker.checkOnWorkerThread();
        tracker.host.getExposureTimer().mark(elapsed);
        if (!replaced && !tracker.host.getConfig().isEngagementOnPause()) {
            return;
        }
        boolean force = screen != null && screen.engagementPending;
        if (tracker.host.getLifecycleTracker().engagementTracker.recordEngagement(force, false, elapsed) && screen != null) {
            screen.engagementPending = false;
        }
    }
}
