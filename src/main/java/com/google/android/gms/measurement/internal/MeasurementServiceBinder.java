/*
 * Receives measurement service calls and first checks that each one's app info names a package,
 * and that this package matches the binder's caller package when one was given; it then hands the
 * work to the engine through its scheduler. Calls with no result are queued on the worker thread
 * and return at once. Calls with a result block in callOnWorker for up to 30 seconds and fall back
 * to an empty list or null on timeout or any exception. Events are trimmed and held back when the
 * app's consent string denies analytics storage.
 */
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
    private final MeasurementEngine engine;
    /**
     * Null accepts any package; otherwise every checked app info must carry exactly this package
     * name.
     */
    private final String callerPackage;

    public MeasurementServiceBinder(MeasurementEngine engine, String callerPackage) {
        Preconditions.checkNotNull(engine);
        this.engine = engine;
        this.callerPackage = callerPackage;
    }

    /**
     * Static accessor that exposes the private engine to other classes in the package.
     */
    static MeasurementEngine getEngine(MeasurementServiceBinder service) {
        return service.engine;
    }

    /**
     * Checks the app info: it must name the app, and a caller bound for one package may speak only
     * for it.
     */
    private void checkCaller(AppMetadata app) {
        Preconditions.checkNotNull(app);
        // A null or empty package name throws SecurityException on the calling binder thread,
        // before anything is queued.
        if (TextUtils.isEmpty(app.packageName)) {
            throw new SecurityException("Measurement Service called without app package");
        }
        // Example: a binder made for "a.b" that receives app info naming "c.d" throws, and the
        // call does nothing.
        if (this.callerPackage != null && !this.callerPackage.equals(app.packageName)) {
            throw new SecurityException("Measurement Service called with unexpected package " + app.packageName);
        }
    }

    private void runOnWorker(Runnable runnable) {
        this.engine.getScheduler().runOnWorker(runnable);
    }

    /**
     * Blocks the binder thread. A timeout after 30 seconds, an interruption, or an exception
     * thrown by the callable (wrapped by the future) is logged and turned into the given fallback
     * value.
     */
    private <V> V callOnWorker(Callable<V> callable, V failed) {
        try {
            return this.engine.getScheduler().callOnWorker(callable).get(30L, TimeUnit.SECONDS);
        } catch (Exception e) {
            this.engine.getHost().getLogger().error().log("Failed to answer the measurement service call", e);
            return failed;
        }
    }

    /**
     * The event as it will be stored: parameters with names over 40 characters are dropped and
     * string values are cut to 100 characters.
     */
    final EventParcel trimEvent(EventParcel event, AppMetadata app) {
        Bundle params = event.params.toBundle();
        // The keys are copied into a list because entries are removed or replaced while the loop
        // runs.
        for (String key : new java.util.ArrayList<>(params.keySet())) {
            Object value = params.get(key);
            // The key length is checked first, so a key over 40 characters is dropped whatever its
            // value is. Example: a 41-character key is removed, while a 40-character key with a
            // 150-character string is kept and cut to its first 100 characters.
            if (key.length() > 40) {
                params.remove(key);
            } else if (value instanceof String && ((String) value).length() > 100) {
                params.putString(key, ((String) value).substring(0, 100));
            }
        }
        // The name, origin and timestamp are carried over unchanged; only the parameters differ.
        return new EventParcel(event.name, new EventParams(params), event.origin, event.timestamp);
    }

    /**
     * Stores the event unless the app's analytics storage is denied.
     */
    final void storeEventIfAllowed(EventParcel event, AppMetadata app) {
        // A null consent string means no consent was sent, and the event is stored. When storage
        // is denied, the engine is still started and the app metadata applied, so the app's record
        // stays current; only the event is dropped.
        if (app.consent != null && !ConsentSettings.fromGcsString(app.consent).isAnalyticsStorageAllowed()) {
            this.engine.ensureStarted();
            this.engine.handleAppMetadata(app);
            this.engine.getHost().getLogger().verbose().log("Analytics storage consent denied; event not stored. name", event.name);
            return;
        }
        storeEvent(this, event, app);
    }

    static void storeEvent(MeasurementServiceBinder service, EventParcel event, AppMetadata app) {
        service.engine.storeEvent(event, app);
    }

    @Override
    public final void logEvent(EventParcel event, AppMetadata app) {
        Preconditions.checkNotNull(event);
        checkCaller(app);
        // The checks run on the binder thread, so a bad call throws back to the caller; only the
        // logging itself is queued.
        runOnWorker(new LogEventRunnable(this, event, app));
    }

    @Override
    public final void logEventForApp(EventParcel event, String appId, String origin) {
        Preconditions.checkNotNull(event);
        Preconditions.checkNotEmpty(appId);
        // App info is built from the id alone so that checkCaller applies the same package rule.
        AppMetadata app = new AppMetadata(appId, null, null, true, null);
        checkCaller(app);
        // A non-null origin argument replaces the event's own origin.
        runOnWorker(new LogEventRunnable(this, new EventParcel(event.name, event.params, origin != null ? origin : event.origin, event.timestamp), app));
    }

    @Override
    public final void setUserProperty(UserAttributeParcel property, AppMetadata app) {
        Preconditions.checkNotNull(property);
        checkCaller(app);
        runOnWorker(() -> this.engine.setUserProperty(property, app));
    }

    /** Code 4: the app starts measuring; its record is brought up to date. */
    @Override
    public final void unregisterListener(AppMetadata app) {
        checkCaller(app);
        runOnWorker(() -> this.engine.handleAppMetadata(app));
    }

    @Override
    public final void handleAppInfo(AppMetadata app) {
        checkCaller(app);
        runOnWorker(() -> this.engine.handleAppMetadata(app));
    }

    /** Code 20: the app's consent settings, carried by its app info (ConsentSendRunnable sends them). */
    @Override
    public final void sendConsentSettings(AppMetadata app) {
        checkCaller(app);
        runOnWorker(() -> this.engine.handleAppMetadata(app));
    }

    @Override
    public final List<UserAttributeParcel> getAllUserProperties(AppMetadata app, boolean includeInternal) {
        checkCaller(app);
        // A null prefix asks the engine for all properties; on failure the caller gets an empty
        // list.
        return callOnWorker(() -> this.engine.getUserProperties(app.packageName, null, includeInternal), Collections.emptyList());
    }

    @Override
    public final List<UserAttributeParcel> getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadata app) {
        checkCaller(app);
        return callOnWorker(() -> this.engine.getUserProperties(app.packageName, prefix, includeInternal), Collections.emptyList());
    }

    @Override
    public final List<UserAttributeParcel> getUserPropertiesForApp(String appId, String origin, String prefix, boolean includeInternal) {
        checkCaller(new AppMetadata(appId, null, null, true, null));
        return callOnWorker(() -> this.engine.getUserProperties(appId, prefix, includeInternal), Collections.emptyList());
    }

    @Override
    public final byte[] exportEventsAsBytes(EventParcel event, String appId) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(event);
        checkCaller(new AppMetadata(appId, null, null, true, null));
        // Returns null if the export fails or takes longer than 30 seconds.
        return callOnWorker(() -> this.engine.exportEvent(event, appId), null);
    }

    /** Code 10: the app's current screen (id, name, class, package); the service notes it. */
    @Override
    public final void setCurrentScreen(long screenId, String name, String screenClass, String appId) {
        // Only writes a verbose log line, with no caller check and no worker task; when the name
        // is null, the screen class is logged instead.
        this.engine.getHost().getLogger().verbose().log("Current screen of the app. appId, name", appId, name == null ? screenClass : name);
    }

    @Override
    public final String getAppInstanceId(AppMetadata app) {
        checkCaller(app);
        // Returns null when the lookup fails or times out.
        return (String) callOnWorker(new StringLookupCallable(this, app.packageName), null);
    }

    @Override
    public final void addConditionalUserProperty(ConditionalUserPropertyParcel property, AppMetadata app) {
        Preconditions.checkNotNull(property);
        Preconditions.checkNotNull(property.property);
        checkCaller(app);
        // Both the parcel and its property must be non-null before the app is checked.
        runOnWorker(new SetConditionalPropertyRunnable(this, property, app));
    }

    @Override
    public final void clearConditionalUserProperty(ConditionalUserPropertyParcel property) {
        Preconditions.checkNotNull(property);
        Preconditions.checkNotNull(property.property);
        checkCaller(new AppMetadata(property.appId, null, null, true, null));
        // The caller check uses the parcel's appId, since no app info is passed, and the dispatch
        // task gets null in place of app info.
        runOnWorker(new ConditionalDispatchRunnable(this, property, null));
    }

    @Override
    public final List<ConditionalUserPropertyParcel> getConditionalUserPropertiesForApp(String origin, String prefix, AppMetadata app) {
        checkCaller(app);
        // The prefix narrows the result; the origin argument is not passed to the engine.
        return callOnWorker(() -> this.engine.getConditionalUserProperties(app.packageName, prefix), Collections.emptyList());
    }

    @Override
    public final List<ConditionalUserPropertyParcel> getConditionalUserProperties(String appId, String origin, String prefix) {
        checkCaller(new AppMetadata(appId, null, null, true, null));
        return callOnWorker(() -> this.engine.getConditionalUserProperties(appId, prefix), Collections.emptyList());
    }

    @Override
    public final void resetAnalyticsData(AppMetadata app) {
        checkCaller(app);
        runOnWorker(new ResetAndDispatchRunnable(this, app));
    }

    /** Code 19: the app's default event parameters (DefaultParamsSendRunnable sends them). */
    @Override
    public final void setDefaultEventParameters(Bundle params, AppMetadata app) {
        checkCaller(app);
        // Copied before queueing so that later changes to the caller's bundle do not reach the
        // worker; null becomes an empty bundle.
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        runOnWorker(() -> this.engine.setDefaultEventParams(copy, app));
    }
}
