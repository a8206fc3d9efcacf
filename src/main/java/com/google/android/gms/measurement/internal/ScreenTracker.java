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
    private final Map<Activity, ScreenInfo> OooO0O0 = new WeakHashMap<>();
    private final SecureRandom OooO0OO = new SecureRandom();
    private volatile ScreenInfo OooO0Oo;
    volatile ScreenInfo OooO0o0;
    private ScreenInfo OooO0o;

    ScreenTracker(MeasurementHost host) {
        super(host);
    }

    /**
     * The shown screen; with paused true, the screen of a paused activity still counts.
     */
    public final ScreenInfo OooOo00(boolean paused) {
        ScreenInfo screen = this.OooO0Oo;
        return screen != null || !paused ? screen : this.OooO0o0;
    }

    private ScreenInfo OooOooo(Activity activity) {
        synchronized (this.OooO0O0) {
            ScreenInfo screen = this.OooO0O0.get(activity);
            if (screen == null) {
                String simpleName = activity.getClass().getSimpleName();
                screen = new ScreenInfo(null, simpleName, this.OooO0OO.nextLong());
                this.OooO0O0.put(activity, screen);
            }
            return screen;
        }
    }

    /**
     * The app names the screen of a shown activity; a null class keeps the activity's class.
     */
    final void OooOoo(Activity activity, String name, String screenClass) {
        ScreenInfo current = this.OooO0Oo;
        if (current == null || activity == null) {
            host.getLogger().warn().log("setCurrentScreen cannot be called while no activity active");
            return;
        }
        if (screenClass == null) {
            screenClass = activity.getClass().getSimpleName();
        }
        if (MeasurementUtils.stringsEqual(current.OooO00o, name) && MeasurementUtils.stringsEqual(current.OooO0O0, screenClass)) {
            host.getLogger().warn().log("setCurrentScreen cannot be called with the same class and name");
            return;
        }
        if (name != null && (name.isEmpty() || name.length() > 100)) {
            host.getLogger().warn().log("Invalid screen name length in setCurrentScreen. Length", name.length());
            return;
        }
        ScreenInfo screen = new ScreenInfo(name, screenClass, this.OooO0OO.nextLong());
        synchronized (this.OooO0O0) {
            this.OooO0O0.put(activity, screen);
        }
        OooOoO(screen);
    }

    /**
     * An activity was resumed: its screen is shown.
     */
    final void OooOoOO(Activity activity, long elapsed) {
        ScreenInfo screen = OooOooo(activity);
        OooOoO(screen);
        host.getScheduler().runOnWorker(new ScreenResumedRunnable(this, elapsed));
    }

    /**
     * An activity was paused: no screen is shown; the paused screen's engagement is logged on the
     * worker thread.
     */
    final void OooOo0o(Activity activity, long elapsed) {
        ScreenInfo screen = OooOooo(activity);
        this.OooO0o0 = this.OooO0Oo;
        this.OooO0Oo = null;
        host.getScheduler().runOnWorker(new ScreenPausedRunnable(this, screen, elapsed));
    }

    private void OooOoO(ScreenInfo screen) {
        ScreenInfo previous = this.OooO0Oo != null ? this.OooO0Oo : this.OooO0o;
        this.OooO0Oo = screen;
        if (previous != null && previous.OooO0OO == screen.OooO0OO) {
            return;
        }
        this.OooO0o = screen;
        screen.OooO0Oo = true;
        long elapsed = host.getClock().elapsedRealtime();
        long now = host.getClock().currentTimeMillis();
        host.getScheduler().runOnWorker(() -> {
            if (previous != null && previous.OooO0Oo) {
                OooOoO0(this, previous, true, elapsed);
            }
            Bundle params = new Bundle();
            MeasurementUtils.putScreenParams(screen, params, true);
            if (previous != null) {
                if (previous.OooO00o != null) {
                    params.putString("_pn", previous.OooO00o);
                }
                if (previous.OooO0O0 != null) {
                    params.putString("_pc", previous.OooO0O0);
                }
                params.putLong("_pi", previous.OooO0OO);
            }
            host.getFrontend().OooOo0O("auto", "_vs", now, params);
            host.getServiceClient().sendCurrentScreen(screen);
        });
    }

    /**
     * The screen's time on view ended: the exposure mark moves on. Its engagement (_e) is logged
     * when another screen took its place, or at each pause when the flag says so; otherwise the
     * background event carries it. A screen whose engagement is pending is logged even if short.
     */
    static void OooOoO0(ScreenTracker tracker, ScreenInfo screen, boolean replaced, long elapsed) {
        tracker.checkOnWorkerThread();
        tracker.host.getExposureTimer().OooOOO(elapsed);
        if (!replaced && !tracker.host.getConfig().isEngagementOnPause()) {
            return;
        }
        boolean force = screen != null && screen.OooO0Oo;
        if (tracker.host.getLifecycleTracker().OooO0o0.OooO0Oo(force, false, elapsed) && screen != null) {
            screen.OooO0Oo = false;
        }
    }
}
