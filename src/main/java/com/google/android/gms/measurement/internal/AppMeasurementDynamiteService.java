package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.internal.measurement.o00O000_2;
import com.google.android.gms.internal.measurement.o00_2;
import com.google.android.gms.internal.measurement.o0oOO;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import wrap.CertificateWrapper;
import wrap.ObjectWrapper;

/**
 * The engine module the client loads through DynamiteModule: each call of the client is handed to
 * the host's frontend, screen and lifecycle trackers.
 */
public class AppMeasurementDynamiteService extends o00_2 {
    MeasurementHost OooO00o;
    private final Map<o0oOO, EngineEventListener> OooO0O0 = new ConcurrentHashMap<>();

    public AppMeasurementDynamiteService() {
    }

    private MeasurementHost OooO00o() {
        if (this.OooO00o == null) {
            throw new IllegalStateException("Attempting to perform action before initialize.");
        }
        return this.OooO00o;
    }

    /**
     * The engine's elapsed time of a wall-clock time of the client.
     */
    private long OooO00o(long timestamp) {
        MeasurementHost host = OooO00o();
        long delay = Math.max(0L, host.getClock().currentTimeMillis() - timestamp);
        return host.getClock().elapsedRealtime() - delay;
    }

    @Override
    public void initialize(CertificateWrapper context, String origin, String customAppId, Bundle params, long timestamp) {
        if (this.OooO00o != null) {
            this.OooO00o.getLogger().warn().log("Attempting to initialize multiple times");
            return;
        }
        Context appContext = (Context) ObjectWrapper.unwrap(context);
        Boolean collectionDefault = params != null && params.containsKey("dataCollectionDefaultEnabled") ? params.getBoolean("dataCollectionDefaultEnabled") : null;
        this.OooO00o = MeasurementHost.getInstance(appContext, new HostParams(collectionDefault), timestamp);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromUser, long timestamp) {
        OooO00o().getFrontend().OooOo0O(origin, name, timestamp, params);
    }

    @Override
    public void setUserProperty(String origin, String name, CertificateWrapper value, boolean fromUser, long timestamp) {
        OooO00o().getFrontend().OooOo0o(origin, name, ObjectWrapper.unwrap(value), timestamp);
    }

    @Override
    public void getUserProperties(String origin, String name, boolean includeInternal, o00O000_2 result) {
        OooO00o().getScheduler().runOnWorker(new DynamiteServiceEventRunnable(this, result, origin, name, includeInternal));
    }

    @Override
    public void getMaxUserProperties(String origin, o00O000_2 result) {
        Bundle bundle = new Bundle();
        bundle.putInt(o00O000_2.RESULT, OooO00o().getConfig().getInt(origin, Flags.MAX_USER_PROPERTIES));
        OooO00o().getUtils().sendBundle(result, bundle);
    }

    @Override
    public void generateEventId(o00O000_2 result) {
        Bundle bundle = new Bundle();
        bundle.putLong(o00O000_2.RESULT, new SecureRandom().nextLong());
        OooO00o().getUtils().sendBundle(result, bundle);
    }

    @Override
    public void getAppInstanceId(o00O000_2 result) {
        OooO00o().getFrontend().OooOOOO(result);
    }

    @Override
    public void getCurrentScreenName(o00O000_2 result) {
        ScreenInfo screen = OooO00o().getScreenTracker().OooOo00(true);
        OooO00o().getUtils().sendResult(result, screen == null ? null : screen.OooO00o);
    }

    @Override
    public void getCurrentScreenClass(o00O000_2 result) {
        ScreenInfo screen = OooO00o().getScreenTracker().OooOo00(true);
        OooO00o().getUtils().sendResult(result, screen == null ? null : screen.OooO0O0);
    }

    @Override
    public void getGmpAppId(o00O000_2 result) {
        OooO00o().getUtils().sendResult(result, OooO00o().getAppIdentity().getGmpAppId());
    }

    @Override
    public void setConditionalUserProperty(Bundle property, long timestamp) {
        if (property == null) {
            OooO00o().getLogger().error().log("Conditional user property must not be null");
            return;
        }
        OooO00o().getFrontend().OooOOo(property, timestamp);
    }

    @Override
    public void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        OooO00o().getFrontend().OooOOOo(name, "app", OooO00o().getClock().currentTimeMillis());
    }

    @Override
    public void getConditionalUserProperties(String origin, String prefix, o00O000_2 result) {
        OooO00o().getFrontend().OooOOO(result, origin, prefix);
    }

    @Override
    public void setCurrentScreen(CertificateWrapper activity, String screenName, String screenClass, long timestamp) {
        OooO00o().getScreenTracker().OooOoo((Activity) ObjectWrapper.unwrap(activity), screenName, screenClass);
    }

    @Override
    public void setMeasurementEnabled(boolean enabled, long timestamp) {
        OooO00o().getCollectionSwitch().setEnabled(enabled);
    }

    /**
     * Starts a new session now.
     */
    @Override
    public void beginSession(String origin, long timestamp) {
        MeasurementHost host = OooO00o();
        long now = host.getClock().currentTimeMillis();
        host.getScheduler().runOnWorker(() -> host.getLifecycleTracker().OooO0Oo.OooO0O0(now, true));
    }

    /**
     * Clears all conditional user properties of the app.
     */
    @Override
    public void clearConditionalUserProperties(String origin, long timestamp) {
        MeasurementHost host = OooO00o();
        host.getScheduler().runOnWorker(() -> host.getServiceClient().clearConditionalUserProperties(origin, timestamp));
    }

    @Override
    public void logHealthData(int level, String message, CertificateWrapper first, CertificateWrapper second, CertificateWrapper third) {
        OooO00o().getLogger().log(level, true, false, message,
                first == null ? null : ObjectWrapper.unwrap(first),
                second == null ? null : ObjectWrapper.unwrap(second),
                third == null ? null : ObjectWrapper.unwrap(third));
    }

    @Override
    public void registerOnMeasurementEventListener(o0oOO listener) {
        EngineEventListener engineListener = this.OooO0O0.computeIfAbsent(listener, l -> l::onEvent);
        OooO00o().getScheduler().runOnWorker(new ListenerRegisterRunnable(this, engineListener));
    }

    @Override
    public void unregisterOnMeasurementEventListener(o0oOO listener) {
        EngineEventListener engineListener = this.OooO0O0.remove(listener);
        if (engineListener != null) {
            OooO00o().getFrontend().Oooo00O(engineListener);
        }
    }

    @Override
    public void onActivityCreated(CertificateWrapper activity, Bundle savedInstanceState, long timestamp) {
    }

    @Override
    public void onActivityStarted(CertificateWrapper activity, long timestamp) {
    }

    @Override
    public void onActivityResumed(CertificateWrapper activity, long timestamp) {
        MeasurementHost host = OooO00o();
        long elapsed = OooO00o(timestamp);
        host.getScreenTracker().OooOoOO((Activity) ObjectWrapper.unwrap(activity), elapsed);
        host.getScheduler().runOnWorker(() -> LifecycleTracker.OooOOo(host.getLifecycleTracker(), elapsed));
    }

    @Override
    public void onActivityPaused(CertificateWrapper activity, long timestamp) {
        MeasurementHost host = OooO00o();
        long elapsed = OooO00o(timestamp);
        host.getScreenTracker().OooOo0o((Activity) ObjectWrapper.unwrap(activity), elapsed);
        host.getScheduler().runOnWorker(() -> LifecycleTracker.OooOOo0(host.getLifecycleTracker(), elapsed));
    }

    @Override
    public void onActivityStopped(CertificateWrapper activity, long timestamp) {
    }

    @Override
    public void onActivityDestroyed(CertificateWrapper activity, long timestamp) {
    }

    @Override
    public void onActivitySaveInstanceState(CertificateWrapper activity, o00O000_2 result, long timestamp) {
        result.onResult(new Bundle());
    }
}
