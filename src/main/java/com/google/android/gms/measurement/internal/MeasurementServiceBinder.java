package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;
import app.measurement.ConsentSettings;
import app.measurement.MeasurementServiceStub;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The measurement service as a binder (IMeasurementService): each call is checked and handed to
 * the engine on the worker thread; calls that answer wait up to 30 s for it.
 */
public final class MeasurementServiceBinder extends MeasurementServiceStub {
    private final MeasurementEngine OooO00o;
    private final String OooO0O0;

    public MeasurementServiceBinder(MeasurementEngine engine, String callerPackage) {
        Preconditions.checkNotNull(engine);
        this.OooO00o = engine;
        this.OooO0O0 = callerPackage;
    }

    static MeasurementEngine o00Oo0(MeasurementServiceBinder service) {
        return service.OooO00o;
    }

    /**
     * Checks the app info: it must name the app, and a caller bound for one package may speak only
     * for it.
     */
    private void o00oO0o(AppMetadata app) {
        Preconditions.checkNotNull(app);
        if (TextUtils.isEmpty(app.OooOO0)) {
            throw new SecurityException("Measurement Service called without app package");
        }
        if (this.OooO0O0 != null && !this.OooO0O0.equals(app.OooOO0)) {
            throw new SecurityException("Measurement Service called with unexpected package " + app.OooOO0);
        }
    }

    private void o00Oo0(Runnable runnable) {
        this.OooO00o.OooO0O0().runOnWorker(runnable);
    }

    private <V> V o00Ooo(Callable<V> callable, V failed) {
        try {
            return this.OooO00o.OooO0O0().callOnWorker(callable).get(30L, TimeUnit.SECONDS);
        } catch (Exception e) {
            this.OooO00o.Ooooo00().getLogger().error().log("Failed to answer the measurement service call", e);
            return failed;
        }
    }

    /**
     * The event as it will be stored: parameters with names over 40 characters are dropped and
     * string values are cut to 100 characters.
     */
    final EventParcel o00O0O(EventParcel event, AppMetadata app) {
        Bundle params = event.OooOO0O.OooOOOo();
        for (String key : new java.util.ArrayList<>(params.keySet())) {
            Object value = params.get(key);
            if (key.length() > 40) {
                params.remove(key);
            } else if (value instanceof String && ((String) value).length() > 100) {
                params.putString(key, ((String) value).substring(0, 100));
            }
        }
        return new EventParcel(event.OooOO0, new EventParams(params), event.OooOO0o, event.OooOOO0);
    }

    /**
     * Stores the event unless the app's analytics storage is denied.
     */
    final void o00o0O(EventParcel event, AppMetadata app) {
        if (app.OooOOO != null && !ConsentSettings.fromGcsString(app.OooOOO).isAnalyticsStorageAllowed()) {
            this.OooO00o.OooO00o();
            this.OooO00o.OooOoOo(app);
            this.OooO00o.Ooooo00().getLogger().verbose().log("Analytics storage consent denied; event not stored. name", event.OooOO0);
            return;
        }
        o00Ooo(this, event, app);
    }

    static void o00Ooo(MeasurementServiceBinder service, EventParcel event, AppMetadata app) {
        service.OooO00o.OooOooo(event, app);
    }

    @Override
    public final void logEvent(EventParcel event, AppMetadata app) {
        Preconditions.checkNotNull(event);
        o00oO0o(app);
        o00Oo0(new LogEventRunnable(this, event, app));
    }

    @Override
    public final void logEventForApp(EventParcel event, String appId, String origin) {
        Preconditions.checkNotNull(event);
        Preconditions.checkNotEmpty(appId);
        AppMetadata app = new AppMetadata(appId, null, null, true, null);
        o00oO0o(app);
        o00Oo0(new LogEventRunnable(this, new EventParcel(event.OooOO0, event.OooOO0O, origin != null ? origin : event.OooOO0o, event.OooOOO0), app));
    }

    @Override
    public final void setUserProperty(UserAttributeParcel property, AppMetadata app) {
        Preconditions.checkNotNull(property);
        o00oO0o(app);
        o00Oo0(() -> this.OooO00o.OooOooO(property, app));
    }

    /** Code 4: the app starts measuring; its record is brought up to date. */
    @Override
    public final void unregisterListener(AppMetadata app) {
        o00oO0o(app);
        o00Oo0(() -> this.OooO00o.OooOoOo(app));
    }

    @Override
    public final void handleAppInfo(AppMetadata app) {
        o00oO0o(app);
        o00Oo0(() -> this.OooO00o.OooOoOo(app));
    }

    /** Code 20: the app's consent settings, carried by its app info (ConsentSendRunnable sends them). */
    @Override
    public final void beginSession(AppMetadata app) {
        o00oO0o(app);
        o00Oo0(() -> this.OooO00o.OooOoOo(app));
    }

    @Override
    public final List<UserAttributeParcel> getAllUserProperties(AppMetadata app, boolean includeInternal) {
        o00oO0o(app);
        return o00Ooo(() -> this.OooO00o.OooOOOo(app.OooOO0, null, includeInternal), Collections.emptyList());
    }

    @Override
    public final List<UserAttributeParcel> getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadata app) {
        o00oO0o(app);
        return o00Ooo(() -> this.OooO00o.OooOOOo(app.OooOO0, prefix, includeInternal), Collections.emptyList());
    }

    @Override
    public final List<UserAttributeParcel> getUserPropertiesForApp(String appId, String origin, String prefix, boolean includeInternal) {
        o00oO0o(new AppMetadata(appId, null, null, true, null));
        return o00Ooo(() -> this.OooO00o.OooOOOo(appId, prefix, includeInternal), Collections.emptyList());
    }

    @Override
    public final byte[] exportEventsAsBytes(EventParcel event, String appId) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(event);
        o00oO0o(new AppMetadata(appId, null, null, true, null));
        return o00Ooo(() -> this.OooO00o.OooOOO0(event, appId), null);
    }

    /** Code 10: the app's current screen (id, name, class, package); the service notes it. */
    @Override
    public final void recordTimedEvent(long screenId, String name, String screenClass, String appId) {
        this.OooO00o.Ooooo00().getLogger().verbose().log("Current screen of the app. appId, name", appId, name == null ? screenClass : name);
    }

    @Override
    public final String getAppInstanceId(AppMetadata app) {
        o00oO0o(app);
        return (String) o00Ooo(new StringLookupCallable(this, app.OooOO0), null);
    }

    @Override
    public final void addConditionalUserProperty(ConditionalUserPropertyParcel property, AppMetadata app) {
        Preconditions.checkNotNull(property);
        Preconditions.checkNotNull(property.OooOO0o);
        o00oO0o(app);
        o00Oo0(new SetConditionalPropertyRunnable(this, property, app));
    }

    @Override
    public final void clearConditionalUserProperty(ConditionalUserPropertyParcel property) {
        Preconditions.checkNotNull(property);
        Preconditions.checkNotNull(property.OooOO0o);
        o00oO0o(new AppMetadata(property.OooOO0, null, null, true, null));
        o00Oo0(new ConditionalDispatchRunnable(this, property, null));
    }

    @Override
    public final List<ConditionalUserPropertyParcel> getConditionalUserPropertiesForApp(String origin, String prefix, AppMetadata app) {
        o00oO0o(app);
        return o00Ooo(() -> this.OooO00o.OooOOo0(app.OooOO0, prefix), Collections.emptyList());
    }

    @Override
    public final List<ConditionalUserPropertyParcel> getConditionalUserProperties(String appId, String origin, String prefix) {
        o00oO0o(new AppMetadata(appId, null, null, true, null));
        return o00Ooo(() -> this.OooO00o.OooOOo0(appId, prefix), Collections.emptyList());
    }

    @Override
    public final void resetAnalyticsData(AppMetadata app) {
        o00oO0o(app);
        o00Oo0(new ResetAndDispatchRunnable(this, app));
    }

    /** Code 19: the app's default event parameters (DefaultParamsSendRunnable sends them). */
    @Override
    public final void setDefaultConsent(Bundle params, AppMetadata app) {
        o00oO0o(app);
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        o00Oo0(() -> this.OooO00o.OooOo0o(copy, app));
    }
}
