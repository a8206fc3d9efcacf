/*
 * Keeps one engine host per application context: the constructor builds every component in a fixed
 * order, hands each this host as its shared back-reference, and queues a start task on the worker
 * thread. getInstance publishes the host through a volatile field with double-checked locking and
 * builds a new one when called with a different application context. Components reach one another
 * only through the getters here. start, isMeasurementEnabled and setMeasurementEnabled first have
 * the scheduler check that they run on the worker thread.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.content.Context;

/**
 * The engine's host: one per process. It owns the components (logger, preferences, flags,
 * scheduler, frontend, service client, trackers) and starts them on the worker thread.
 */
public final class MeasurementHost implements HostServices {
    /**
     * Volatile so that a thread reading it outside the synchronized block sees a fully built host
     * once it is published.
     */
    private static volatile MeasurementHost instance;

    private final Context context;
    private final clock.TimeSource timeSource;
    private final StartupMarker startupMarker;
    private final EngineConfig config;
    private final MeasurementLogger logger;
    private final EnginePreferences preferences;
    /**
     * Volatile and package-visible because MeasurementLogger.log reads it directly without a lock;
     * the logger is built before this field is set, so log calls made while earlier components are
     * being built find it null and skip storing the line.
     */
    volatile Scheduler scheduler;
    private final MeasurementUtils utils;
    private final AppIdentity appIdentity;
    private final DeviceInfo deviceInfo;
    private final MeasurementFrontend frontend;
    private final MeasurementServiceClient serviceClient;
    private final ScreenTracker screenTracker;
    private final LifecycleTracker lifecycleTracker;
    private final ExposureTimer exposureTimer;
    private final CollectionSwitch collectionSwitch;

    /**
     * The start task is queued only after every field is assigned, so it never finds a null
     * component; each component receives this host before the host is published in the instance
     * field.
     */
    private MeasurementHost(Context context, HostParams params) {
        this.context = context;
        this.timeSource = clock.TimeSource.getDefault();
        this.startupMarker = new StartupMarker(this);
        this.config = new EngineConfig(this);
        this.logger = new MeasurementLogger(this);
        this.preferences = new EnginePreferences(this);
        this.scheduler = new Scheduler(this);
        this.utils = new MeasurementUtils(this);
        this.appIdentity = new AppIdentity(this);
        this.deviceInfo = new DeviceInfo(this);
        this.frontend = new MeasurementFrontend(this);
        this.serviceClient = new MeasurementServiceClient(this);
        this.screenTracker = new ScreenTracker(this);
        this.lifecycleTracker = new LifecycleTracker(this);
        this.exposureTimer = new ExposureTimer(this);
        this.collectionSwitch = new CollectionSwitch(this);
        this.scheduler.runOnWorker(new HostStartRunnable(this, params));
    }

    /**
     * The host of the context's application, made on the first call; later params are ignored.
     */
    public static MeasurementHost getInstance(Context context, HostParams params, Long id) {
        Preconditions.checkNotNull(context);
        // Keyed on the application context so that activities and services of one app share a
        // host; the given context is used only when getApplicationContext returns null.
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MeasurementHost host = instance;
        // Unlocked fast path; the context comparison is by identity, so a different application
        // context object leads to a rebuild.
        if (host == null || host.context != application) {
            synchronized (MeasurementHost.class) {
                // Re-checked under the class lock so that two racing first calls build only one
                // host.
                if (instance == null || instance.context != application) {
                    // Null params become HostParams(null), so the start task always gets an
                    // object; params passed after the host exists are never used.
                    instance = new MeasurementHost(application, params == null ? new HostParams(null) : params);
                }
                host = instance;
            }
        }
        return host;
    }

    /**
     * Starts the components on the worker thread, in dependency order.
     */
    static void start(MeasurementHost host, HostParams params) {
        host.scheduler.checkOnWorkerThread();
        host.preferences.initialize();
        host.deviceInfo.initialize();
        host.lifecycleTracker.start();
        host.logger.debug().log("App measurement initialized, version", host.config.getVersion());
    }

    /**
     * Applies the data collection default of the start parameters unless the app has set it.
     */
    final void applyDataCollectionDefault(Boolean dataCollectionDefault) {
        // Applies only when the preferences hold no choice (null). Example: a default of false
        // with nothing stored stores false, and isMeasurementEnabled then returns false; if the
        // app had stored true earlier, the default is ignored.
        if (dataCollectionDefault != null && this.preferences.getMeasurementEnabled() == null) {
            this.preferences.setMeasurementEnabled(dataCollectionDefault);
        }
    }

    /**
     * Whether collection is on: the app's choice, else on.
     */
    final boolean isMeasurementEnabled() {
        this.scheduler.checkOnWorkerThread();
        Boolean enabled = this.preferences.getMeasurementEnabled();
        // Null means no choice was ever stored, so collection counts as on; a stored false is the
        // only way to get false.
        return enabled == null || enabled;
    }

    /**
     * Turns collection on or off for good; on the worker thread.
     */
    final void setMeasurementEnabled(boolean enabled) {
        this.scheduler.checkOnWorkerThread();
        this.logger.debug().log("Setting app measurement enabled (FE)", enabled);
        this.preferences.setMeasurementEnabled(enabled);
    }

    @Override
    public final Scheduler getScheduler() {
        return this.scheduler;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final MeasurementLogger getLogger() {
        return this.logger;
    }

    @Override
    public final StartupMarker getStartupMarker() {
        return this.startupMarker;
    }

    @Override
    public final clock.TimeSource getClock() {
        return this.timeSource;
    }

    public final EngineConfig getConfig() {
        return this.config;
    }

    public final EnginePreferences getPreferences() {
        return this.preferences;
    }

    public final MeasurementUtils getUtils() {
        return this.utils;
    }

    public final AppIdentity getAppIdentity() {
        return this.appIdentity;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public final MeasurementFrontend getFrontend() {
        return this.frontend;
    }

    public final MeasurementServiceClient getServiceClient() {
        return this.serviceClient;
    }

    public final ScreenTracker getScreenTracker() {
        return this.screenTracker;
    }

    public final LifecycleTracker getLifecycleTracker() {
        return this.lifecycleTracker;
    }

    public final ExposureTimer getExposureTimer() {
        return this.exposureTimer;
    }

    public final CollectionSwitch getCollectionSwitch() {
        return this.collectionSwitch;
    }
}
