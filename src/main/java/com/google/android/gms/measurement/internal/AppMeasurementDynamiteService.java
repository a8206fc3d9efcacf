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
    o0OOOO0o OooO00o;
    private final Map<EventListenerProxy, u> OooO0O0 = new ConcurrentHashMap<>();

    public AppMeasurementDynamiteService() {
    }

    private o0OOOO0o OooO00o() {
        if (this.OooO00o == null) {
            throw new IllegalStateException("Attempting to perform action before initialize.");
        }
        return this.OooO00o;
    }

    /**
     * The engine's elapsed time of a wall-clock time of the client.
     */
    private long OooO00o(long timestamp) {
        o0OOOO0o host = OooO00o();
        long delay = Math.max(0L, host.OooO0o0().currentTimeMillis() - timestamp);
        return host.OooO0o0().elapsedRealtime() - delay;
    }

    @Override
    public void initialize(CertificateWrapper context, String origin, String customAppId, Bundle params, long timestamp) {
        if (this.OooO00o != null) {
            this.OooO00o.OooO0Oo().OooOo0o().OooO00o("Attempting to initialize multiple times");
            return;
        }
        Context appContext = (Context) ObjectWrapper.unwrap(context);
        Boolean collectionDefault = params != null && params.containsKey("dataCollectionDefaultEnabled") ? params.getBoolean("dataCollectionDefaultEnabled") : null;
        this.OooO00o = o0OOOO0o.Oooo00o(appContext, new oO000o00(collectionDefault), timestamp);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromUser, long timestamp) {
        OooO00o().Oooo0().OooOo0O(origin, name, timestamp, params);
    }

    @Override
    public void setUserProperty(String origin, String name, CertificateWrapper value, boolean fromUser, long timestamp) {
        OooO00o().Oooo0().OooOo0o(origin, name, ObjectWrapper.unwrap(value), timestamp);
    }

    @Override
    public void getUserProperties(String origin, String name, boolean includeInternal, BundleReceiver result) {
        OooO00o().OooO0O0().OooOoO(new DynamiteServiceEventRunnable(this, result, origin, name, includeInternal));
    }

    @Override
    public void getMaxUserProperties(String origin, BundleReceiver result) {
        Bundle bundle = new Bundle();
        bundle.putInt(BundleReceiver.RESULT, OooO00o().OooOoO().OooOOOO(origin, o0O00.OooOo0));
        OooO00o().Oooo0oO().OooOooO(result, bundle);
    }

    @Override
    public void generateEventId(BundleReceiver result) {
        Bundle bundle = new Bundle();
        bundle.putLong(BundleReceiver.RESULT, new SecureRandom().nextLong());
        OooO00o().Oooo0oO().OooOooO(result, bundle);
    }

    @Override
    public void getAppInstanceId(BundleReceiver result) {
        OooO00o().Oooo0().OooOOOO(result);
    }

    @Override
    public void getCurrentScreenName(BundleReceiver result) {
        oO0O0O0o screen = OooO00o().Oooo0OO().OooOo00(true);
        OooO00o().Oooo0oO().Oooo0(result, screen == null ? null : screen.OooO00o);
    }

    @Override
    public void getCurrentScreenClass(BundleReceiver result) {
        oO0O0O0o screen = OooO00o().Oooo0OO().OooOo00(true);
        OooO00o().Oooo0oO().Oooo0(result, screen == null ? null : screen.OooO0O0);
    }

    @Override
    public void getGmpAppId(BundleReceiver result) {
        OooO00o().Oooo0oO().Oooo0(result, OooO00o().OooOoo0().OooOOOO());
    }

    @Override
    public void setConditionalUserProperty(Bundle property, long timestamp) {
        if (property == null) {
            OooO00o().OooO0Oo().OooOOo().OooO00o("Conditional user property must not be null");
            return;
        }
        OooO00o().Oooo0().OooOOo(property, timestamp);
    }

    @Override
    public void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        OooO00o().Oooo0().OooOOOo(name, "app", OooO00o().OooO0o0().currentTimeMillis());
    }

    @Override
    public void getConditionalUserProperties(String origin, String prefix, BundleReceiver result) {
        OooO00o().Oooo0().OooOOO(result, origin, prefix);
    }

    @Override
    public void setCurrentScreen(CertificateWrapper activity, String screenName, String screenClass, long timestamp) {
        OooO00o().Oooo0OO().OooOoo((Activity) ObjectWrapper.unwrap(activity), screenName, screenClass);
    }

    @Override
    public void setMeasurementEnabled(boolean enabled, long timestamp) {
        OooO00o().Oooo00O().OooO0O0(enabled);
    }

    /**
     * Starts a new session now.
     */
    @Override
    public void beginSession(String origin, long timestamp) {
        o0OOOO0o host = OooO00o();
        long now = host.OooO0o0().currentTimeMillis();
        host.OooO0O0().OooOoO(() -> host.Oooo0O0().OooO0Oo.OooO0O0(now, true));
    }

    /**
     * Clears all conditional user properties of the app.
     */
    @Override
    public void clearConditionalUserProperties(String origin, long timestamp) {
        o0OOOO0o host = OooO00o();
        host.OooO0O0().OooOoO(() -> host.Oooo0o0().OooOOoO(origin, timestamp));
    }

    @Override
    public void logHealthData(int level, String message, CertificateWrapper first, CertificateWrapper second, CertificateWrapper third) {
        OooO00o().OooO0Oo().Oooo000(level, true, false, message,
                first == null ? null : ObjectWrapper.unwrap(first),
                second == null ? null : ObjectWrapper.unwrap(second),
                third == null ? null : ObjectWrapper.unwrap(third));
    }

    @Override
    public void registerOnMeasurementEventListener(EventListenerProxy listener) {
        u engineListener = this.OooO0O0.computeIfAbsent(listener, l -> l::onEvent);
        OooO00o().OooO0O0().OooOoO(new oOOo0000(this, engineListener));
    }

    @Override
    public void unregisterOnMeasurementEventListener(EventListenerProxy listener) {
        u engineListener = this.OooO0O0.remove(listener);
        if (engineListener != null) {
            OooO00o().Oooo0().Oooo00O(engineListener);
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
        o0OOOO0o host = OooO00o();
        long elapsed = OooO00o(timestamp);
        host.Oooo0OO().OooOoOO((Activity) ObjectWrapper.unwrap(activity), elapsed);
        host.OooO0O0().OooOoO(() -> oo00.OooOOo(host.Oooo0O0(), elapsed));
    }

    @Override
    public void onActivityPaused(CertificateWrapper activity, long timestamp) {
        o0OOOO0o host = OooO00o();
        long elapsed = OooO00o(timestamp);
        host.Oooo0OO().OooOo0o((Activity) ObjectWrapper.unwrap(activity), elapsed);
        host.OooO0O0().OooOoO(() -> oo00.OooOOo0(host.Oooo0O0(), elapsed));
    }

    @Override
    public void onActivityStopped(CertificateWrapper activity, long timestamp) {
    }

    @Override
    public void onActivityDestroyed(CertificateWrapper activity, long timestamp) {
    }

    @Override
    public void onActivitySaveInstanceState(CertificateWrapper activity, BundleReceiver result, long timestamp) {
        result.onResult(new Bundle());
    }
}
