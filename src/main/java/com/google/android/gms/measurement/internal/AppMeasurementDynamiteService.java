/*
 * Implements the engine side of the client's binder interface. initialize creates the shared
 * MeasurementHost once, and every other call goes through getHost, which fails until then. Calls
 * either act at once (logging, screen tracking, the collection switch), answer through a
 * BundleReceiver, or queue work on the host's worker thread. Client wall-clock timestamps become
 * engine elapsed time through toElapsed. Client listener proxies are mapped to engine listeners in
 * a concurrent map, so unregistering finds the same wrapper.
 */
package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.AppMeasurementDynamiteServiceStub;
import com.google.android.gms.internal.measurement.EventListenerProxy;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import wrap.CertificateWrapper;
import wrap.ObjectWrapper;

/**
 * The engine module the client loads through DynamiteModule: each call of the client is handed to
 * the host's frontend, screen and lifecycle trackers.
 */
public class AppMeasurementDynamiteService extends AppMeasurementDynamiteServiceStub {
    /**
     * Null until initialize sets it; later initialize calls leave it unchanged.
     */
    MeasurementHost host;
    /**
     * Keyed by the client's proxy, so registering the same proxy again reuses its engine listener.
     */
    private final Map<EventListenerProxy, EngineEventListener> listeners = new ConcurrentHashMap<>();

    public AppMeasurementDynamiteService() {
    }

    private MeasurementHost getHost() {
        if (this.host == null) {
            throw new IllegalStateException("Attempting to perform action before initialize.");
        }
        return this.host;
    }

    /**
     * The engine's elapsed time of a wall-clock time of the client.
     */
    private long toElapsed(long timestamp) {
        MeasurementHost host = getHost();
        // The delay is how long ago the client stamped the call, clamped to 0 so a future
        // timestamp counts as now. For example, with now at 10,000 ms, a timestamp of 9,200 ms and
        // elapsedRealtime at 50,000 ms, the delay is 800 and the result is 49,200.
        long delay = Math.max(0L, host.getClock().currentTimeMillis() - timestamp);
        return host.getClock().elapsedRealtime() - delay;
    }

    @Override
    public void initialize(CertificateWrapper context, String origin, String customAppId, Bundle params, long timestamp) {
        // A second initialize only logs a warning; the first host and its parameters stay.
        if (this.host != null) {
            this.host.getLogger().warn().log("Attempting to initialize multiple times");
            return;
        }
        Context appContext = (Context) ObjectWrapper.unwrap(context);
        // The flag is passed only when the bundle holds the key; otherwise null is passed, as when
        // params itself is null.
        Boolean collectionDefault = params != null && params.containsKey("dataCollectionDefaultEnabled") ? params.getBoolean("dataCollectionDefaultEnabled") : null;
        this.host = MeasurementHost.getInstance(appContext, new HostParams(collectionDefault), timestamp);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromUser, long timestamp) {
        getHost().getFrontend().logEvent(origin, name, timestamp, params);
    }

    @Override
    public void setUserProperty(String origin, String name, CertificateWrapper value, boolean fromUser, long timestamp) {
        getHost().getFrontend().setUserProperty(origin, name, ObjectWrapper.unwrap(value), timestamp);
    }

    @Override
    public void getUserProperties(String origin, String name, boolean includeInternal, BundleReceiver result) {
        // Reading user properties is queued on the worker thread, and the runnable is given the
        // receiver to answer on.
        getHost().getScheduler().runOnWorker(new DynamiteServiceEventRunnable(this, result, origin, name, includeInternal));
    }

    @Override
    public void getMaxUserProperties(String origin, BundleReceiver result) {
        Bundle bundle = new Bundle();
        // The limit is read from the config for this origin under Flags.MAX_USER_PROPERTIES and
        // sent under the receiver's result key.
        bundle.putInt(BundleReceiver.RESULT, getHost().getConfig().getInt(origin, Flags.MAX_USER_PROPERTIES));
        getHost().getUtils().sendBundle(result, bundle);
    }

    @Override
    public void generateEventId(BundleReceiver result) {
        Bundle bundle = new Bundle();
        // A fresh SecureRandom on each call gives a random 64-bit id.
        bundle.putLong(BundleReceiver.RESULT, new SecureRandom().nextLong());
        getHost().getUtils().sendBundle(result, bundle);
    }

    @Override
    public void getAppInstanceId(BundleReceiver result) {
        getHost().getFrontend().getAppInstanceId(result);
    }

    @Override
    public void getCurrentScreenName(BundleReceiver result) {
        // Both screen getters read the tracker's current screen with true and send null when there
        // is none.
        ScreenInfo screen = getHost().getScreenTracker().getCurrentScreen(true);
        getHost().getUtils().sendResult(result, screen == null ? null : screen.name);
    }

    @Override
    public void getCurrentScreenClass(BundleReceiver result) {
        ScreenInfo screen = getHost().getScreenTracker().getCurrentScreen(true);
        getHost().getUtils().sendResult(result, screen == null ? null : screen.screenClass);
    }

    @Override
    public void getGmpAppId(BundleReceiver result) {
        getHost().getUtils().sendResult(result, getHost().getAppIdentity().getGmpAppId());
    }

    @Override
    public void setConditionalUserProperty(Bundle property, long timestamp) {
        if (property == null) {
            getHost().getLogger().error().log("Conditional user property must not be null");
            return;
        }
        getHost().getFrontend().setConditionalUserProperty(property, timestamp);
    }

    @Override
    public void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        // The origin sent is always "app", and the time is the engine's current wall time rather
        // than a client timestamp.
        getHost().getFrontend().clearConditionalUserProperty(name, "app", getHost().getClock().currentTimeMillis());
    }

    @Override
    public void getConditionalUserProperties(String origin, String prefix, BundleReceiver result) {
        getHost().getFrontend().getConditionalUserProperties(result, origin, prefix);
    }

    @Override
    public void setCurrentScreen(CertificateWrapper activity, String screenName, String screenClass, long timestamp) {
        // The wrapped object must be an Activity, or the cast throws.
        getHost().getScreenTracker().setCurrentScreen((Activity) ObjectWrapper.unwrap(activity), screenName, screenClass);
    }

    @Override
    public void setMeasurementEnabled(boolean enabled, long timestamp) {
        getHost().getCollectionSwitch().setEnabled(enabled);
    }

    /**
     * Starts a new session now.
     */
    @Override
    public void beginSession(String origin, long timestamp) {
        MeasurementHost host = getHost();
        // The session start time is taken here on the calling thread, not when the worker later
        // runs the task.
        long now = host.getClock().currentTimeMillis();
        host.getScheduler().runOnWorker(() -> host.getLifecycleTracker().sessionTracker.maybeStartSession(now, true));
    }

    /**
     * Clears all conditional user properties of the app.
     */
    @Override
    public void clearConditionalUserProperties(String origin, long timestamp) {
        MeasurementHost host = getHost();
        host.getScheduler().runOnWorker(() -> host.getServiceClient().clearConditionalUserProperties(origin, timestamp));
    }

    @Override
    public void logHealthData(int level, String message, CertificateWrapper first, CertificateWrapper second, CertificateWrapper third) {
        // Each wrapped argument is unwrapped only when present, so absent ones reach the logger as
        // null.
        getHost().getLogger().log(level, true, false, message,
                first == null ? null : ObjectWrapper.unwrap(first),
                second == null ? null : ObjectWrapper.unwrap(second),
                third == null ? null : ObjectWrapper.unwrap(third));
    }

    @Override
    public void registerOnMeasurementEventListener(EventListenerProxy listener) {
        // computeIfAbsent makes at most one engine listener per proxy, a method reference to the
        // proxy's onEvent, and the registration itself is queued on the worker thread.
        EngineEventListener engineListener = this.listeners.computeIfAbsent(listener, l -> l::onEvent);
        getHost().getScheduler().runOnWorker(new ListenerRegisterRunnable(this, engineListener));
    }

    @Override
    public void unregisterOnMeasurementEventListener(EventListenerProxy listener) {
        // Removing first makes an unknown or already removed proxy a no-op.
        EngineEventListener engineListener = this.listeners.remove(listener);
        if (engineListener != null) {
            getHost().getFrontend().removeListener(engineListener);
        }
    }

    /**
     * Created, started, stopped and destroyed events are accepted and ignored; only resume and
     * pause reach the trackers.
     */
    @Override
    public void onActivityCreated(CertificateWrapper activity, Bundle savedInstanceState, long timestamp) {
    }

    @Override
    public void onActivityStarted(CertificateWrapper activity, long timestamp) {
    }

    @Override
    public void onActivityResumed(CertificateWrapper activity, long timestamp) {
        MeasurementHost host = getHost();
        // Converted once, so the screen tracker and the queued lifecycle update see the same
        // elapsed time.
        long elapsed = toElapsed(timestamp);
        host.getScreenTracker().onActivityResumed((Activity) ObjectWrapper.unwrap(activity), elapsed);
        // The lifecycle tracker is updated later on the worker thread, while the screen tracker
        // was updated on the caller's thread.
        host.getScheduler().runOnWorker(() -> LifecycleTracker.onActivityResumed(host.getLifecycleTracker(), elapsed));
    }

    @Override
    public void onActivityPaused(CertificateWrapper activity, long timestamp) {
        MeasurementHost host = getHost();
        long elapsed = toElapsed(timestamp);
        // Same split as onActivityResumed, with the paused callbacks.
        host.getScreenTracker().onActivityPaused((Activity) ObjectWrapper.unwrap(activity), elapsed);
        host.getScheduler().runOnWorker(() -> LifecycleTracker.onActivityPaused(host.getLifecycleTracker(), elapsed));
    }

    @Override
    public void onActivityStopped(CertificateWrapper activity, long timestamp) {
    }

    @Override
    public void onActivityDestroyed(CertificateWrapper activity, long timestamp) {
    }

    @Override
    public void onActivitySaveInstanceState(CertificateWrapper activity, BundleReceiver result, long timestamp) {
        // The state bundle sent back is always empty and is answered at once.
        result.onResult(new Bundle());
    }
}
