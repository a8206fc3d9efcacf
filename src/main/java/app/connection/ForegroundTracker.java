/*
 * Tracks whether the process is in the foreground through one shared instance, registered on an
 * Application for activity lifecycle and memory-trim callbacks. An activity being created or
 * resumed flips the state to foreground, and a UI-hidden trim flips it to background. Each real
 * flip is announced to the registered listeners. Until one of those events arrives, isInForeground
 * can read the process importance once to seed the state. The listener list and the registered
 * flag are guarded by the instance's monitor.
 */
package app.connection;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.GuardedBy;

import app.platform.NotificationSupport;

public final class ForegroundTracker
        implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final ForegroundTracker instance;
    /**
     * True while the app is in the background: set by onTrimMemory at level 20 (UI hidden) or by
     * the first memory-state check (importance below foreground); cleared when an activity is
     * created or resumed.
     */
    private final AtomicBoolean background = new AtomicBoolean();
    /**
     * Set once a lifecycle event or the first memory-state query has given a real answer; after
     * that isInForeground just reads background.
     */
    private final AtomicBoolean foregroundChecked = new AtomicBoolean();
    @GuardedBy("sInstance")
    private final ArrayList<ForegroundListener> listeners = new ArrayList();
    @GuardedBy("sInstance")
    private boolean registered = false;


    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        return instance;
    }

    /**
     * Registration under the instance lock happens at most once per process; later calls, even
     * with another Application, do nothing.
     */
    public static void register(final Application application) {
        synchronized (ForegroundTracker.instance) {
            if (!ForegroundTracker.instance.registered) {
                application.registerActivityLifecycleCallbacks(ForegroundTracker.instance);
                application.registerComponentCallbacks(ForegroundTracker.instance);
                ForegroundTracker.instance.registered = true;
            }
        }
    }

    /**
     * Runs under the instance lock, so a slow listener delays every other notifyListeners or
     * addListener caller. The size is read once, so a listener added during this pass is first
     * called on the next change.
     */
    private final void notifyListeners(final boolean foreground) {
        synchronized (ForegroundTracker.instance) {
            for (int size = this.listeners.size(), i = 0; i < size; ++i) {
                this.listeners.get(i).onForegroundChanged(foreground);
            }
        }
    }

    public final void addListener(final ForegroundListener foregroundListener) {
        synchronized (ForegroundTracker.instance) {
            this.listeners.add(foregroundListener);
        }
    }

    /**
     * When no event has been seen yet and NotificationSupport.isSupported() is false, the caller's
     * default comes back unchanged; otherwise the process importance is read. getAndSet lets only
     * the first thread to finish the query record it, and a lifecycle event that already set
     * foregroundChecked wins over the query. Any importance above IMPORTANCE_FOREGROUND counts as
     * background.
     */
    @TargetApi(16)
    public final boolean isInForeground(final boolean defaultValue) {
        if (!this.foregroundChecked.get()) {
            if (!NotificationSupport.isSupported()) {
                return defaultValue;
            }
            final ActivityManager.RunningAppProcessInfo myMemoryState = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(myMemoryState);
            if (!this.foregroundChecked.getAndSet(true) && myMemoryState.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                this.background.set(true);
            }
        }
        return this.isForeground();
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        // compareAndSet is true only on a real background-to-foreground flip, so repeated
        // creations notify once.
        final boolean changed = this.background.compareAndSet(true, false);
        this.foregroundChecked.set(true);
        if (changed) {
            this.notifyListeners(true);
        }
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        // Listeners hear true only when the app had been marked background.
        final boolean changed = this.background.compareAndSet(true, false);
        this.foregroundChecked.set(true);
        if (changed) {
            this.notifyListeners(true);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(final int level) {
        // Only trim level 20 (UI hidden) moves the app to the background; other levels are ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && this.background.compareAndSet(false, true)) {
            this.foregroundChecked.set(true);
            this.notifyListeners(false);
        }
    }

    public final boolean isForeground() {
        return !this.background.get();
    }

    static {
        // Created at class initialization, so getInstance and register never see null.
        instance = new ForegroundTracker();
    }

    public interface ForegroundListener {
        void onForegroundChanged(final boolean foreground);
    }
}
