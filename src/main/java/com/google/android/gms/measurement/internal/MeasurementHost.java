package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.content.Context;

/**
 * The engine's host: one per process. It owns the components (logger, preferences, flags,
 * scheduler, frontend, service client, trackers) and starts them on the worker thread.
 */
public final class MeasurementHost implements HostServices {
    private static volatile MeasurementHost OooOoOO;

    private final Context OooO00o;
    private final clock.TimeSource OooO0O0;
    private final StartupMarker OooO0OO;
    private final EngineConfig OooO0Oo;
    private final MeasurementLogger OooO0o0;
    private final EnginePreferences OooO0o;
    volatile Scheduler OooO0oO;
    private final MeasurementUtils OooO0oo;
    private final AppIdentity OooO;
    private final DeviceInfo OooOO0;
    private final MeasurementFrontend OooOO0O;
    private final MeasurementServiceClient OooOO0o;
    private final ScreenTracker OooOOO0;
    private final LifecycleTracker OooOOO;
    private final ExposureTimer OooOOOO;
    private final CollectionSwitch OooOOOo;

    private MeasurementHost(Context context, HostParams params) {
        this.OooO00o = context;
        this.OooO0O0 = clock.TimeSource.getDefault();
        this.OooO0OO = new StartupMarker(this);
        this.OooO0Oo = new EngineConfig(this);
        this.OooO0o0 = new MeasurementLogger(this);
        this.OooO0o = new EnginePreferences(this);
        this.OooO0oO = new Scheduler(this);
        this.OooO0oo = new MeasurementUtils(this);
        this.OooO = new AppIdentity(this);
        this.OooOO0 = new DeviceInfo(this);
        this.OooOO0O = new MeasurementFrontend(this);
        this.OooOO0o = new MeasurementServiceClient(this);
        this.OooOOO0 = new ScreenTracker(this);
        this.OooOOO = new LifecycleTracker(this);
        this.OooOOOO = new ExposureTimer(this);
        this.OooOOOo = new CollectionSwitch(this);
        this.OooO0oO.OooOoO(new HostStartRunnable(this, params));
    }

    /**
     * The host of the context's application, made on the first call; later params are ignored.
     */
    public static MeasurementHost Oooo00o(Context context, HostParams params, Long id) {
        Preconditions.checkNotNull(context);
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MeasurementHost host = OooOoOO;
        if (host == null || host.OooO00o != application) {
            synchronized (MeasurementHost.class) {
                if (OooOoOO == null || OooOoOO.OooO00o != application) {
                    OooOoOO = new MeasurementHost(application, params == null ? new HostParams(null) : params);
                }
                host = OooOoOO;
            }
        }
        return host;
    }

    /**
     * Starts the components on the worker thread, in dependency order.
     */
    static void OooO00o(MeasurementHost host, HostParams params) {
        host.OooO0oO.OooO0oo();
        host.OooO0o.OooOOO0();
        host.OooOO0.OooOOO0();
        host.OooOOO.OooOO0o();
        host.OooO0o0.OooOo0O().OooO0O0("App measurement initialized, version", host.OooO0Oo.OooOOo0());
    }

    /**
     * Applies the data collection default of the start parameters unless the app has set it.
     */
    final void OooOOO0(Boolean dataCollectionDefault) {
        if (dataCollectionDefault != null && this.OooO0o.OooOOoo() == null) {
            this.OooO0o.OooOo00(dataCollectionDefault);
        }
    }

    /**
     * Whether collection is on: the app's choice, else on.
     */
    final boolean OooOOOO() {
        this.OooO0oO.OooO0oo();
        Boolean enabled = this.OooO0o.OooOOoo();
        return enabled == null || enabled;
    }

    /**
     * Turns collection on or off for good; on the worker thread.
     */
    final void OooOOO(boolean enabled) {
        this.OooO0oO.OooO0oo();
        this.OooO0o0.OooOo0O().OooO0O0("Setting app measurement enabled (FE)", enabled);
        this.OooO0o.OooOo00(enabled);
    }

    @Override
    public final Scheduler OooO0O0() {
        return this.OooO0oO;
    }

    @Override
    public final Context OooO0OO() {
        return this.OooO00o;
    }

    @Override
    public final MeasurementLogger OooO0Oo() {
        return this.OooO0o0;
    }

    @Override
    public final StartupMarker OooO0o() {
        return this.OooO0OO;
    }

    @Override
    public final clock.TimeSource OooO0o0() {
        return this.OooO0O0;
    }

    public final EngineConfig OooOoO() {
        return this.OooO0Oo;
    }

    public final EnginePreferences Oooo000() {
        return this.OooO0o;
    }

    public final MeasurementUtils Oooo0oO() {
        return this.OooO0oo;
    }

    public final AppIdentity OooOoo0() {
        return this.OooO;
    }

    public final DeviceInfo OooOooO() {
        return this.OooOO0;
    }

    public final MeasurementFrontend Oooo0() {
        return this.OooOO0O;
    }

    public final MeasurementServiceClient Oooo0o0() {
        return this.OooOO0o;
    }

    public final ScreenTracker Oooo0OO() {
        return this.OooOOO0;
    }

    public final LifecycleTracker Oooo0O0() {
        return this.OooOOO;
    }

    public final ExposureTimer OooOoO0() {
        return this.OooOOOO;
    }

    public final CollectionSwitch Oooo00O() {
        return this.OooOOOo;
    }
}
