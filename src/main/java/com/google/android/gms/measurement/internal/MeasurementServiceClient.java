package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import app.measurement.MeasurementService;
import java.util.ArrayList;
import java.util.List;

/**
 * The engine's client of the measurement service. It binds Play services' service when Play
 * services is there, else the app's own AppMeasurementService; requests wait in a queue until the
 * service is connected, and the connection is dropped after a time without requests.
 */
public final class MeasurementServiceClient extends StartableComponent {
    final ServiceConnectionHandler OooO0O0;
    private MeasurementService OooO0OO;
    private Boolean OooO0Oo;
    private final DelayedTask OooO0o0;
    private final DelayedTask OooO0o;
    private final List<Runnable> OooO0oO = new ArrayList<>();

    MeasurementServiceClient(MeasurementHost host) {
        super(host);
        this.OooO0O0 = new ServiceConnectionHandler(this);
        this.OooO0o0 = new InactivityDisconnectTask(this, host);
        this.OooO0o = new LongQueueWarningTask(this, host);
    }

    @Override
    protected final boolean onStart() {
        return false;
    }

    static MeasurementService Oooo00o(MeasurementServiceClient client) {
        return client.OooO0OO;
    }

    static void Oooo0OO(MeasurementServiceClient client, MeasurementService service) {
        client.OooO0OO = service;
    }

    /**
     * Done with the service for now: the idle timer starts again.
     */
    static void Oooo0oO(MeasurementServiceClient client) {
        client.checkOnWorkerThread();
        client.OooO0o0.OooO0Oo(client.host.getConfig().getLong(null, Flags.IDLE_DISCONNECT_MILLIS));
    }

    /**
     * Play services' service failed: the app's own service is used from now on, and the waiting
     * requests connect again.
     */
    static void Oooo0o0(MeasurementServiceClient client) {
        client.checkOnWorkerThread();
        client.OooO0Oo = Boolean.FALSE;
        if (!client.OooO0oO.isEmpty()) {
            client.OooOooO();
        }
    }

    static void Oooo0o(MeasurementServiceClient client, ComponentName name) {
        client.checkOnWorkerThread();
        if (client.OooO0OO != null) {
            client.OooO0OO = null;
            client.host.getLogger().debug().log("Disconnected from device MeasurementService", name);
            if (!client.OooO0oO.isEmpty()) {
                client.OooOooO();
            }
        }
    }

    public final boolean OooOoO() {
        checkOnWorkerThread();
        return this.OooO0OO != null;
    }

    /**
     * The service is connected: the waiting requests run.
     */
    final void OooOo(MeasurementService service) {
        checkOnWorkerThread();
        Preconditions.checkNotNull(service);
        this.OooO0OO = service;
        Oooo0oO(this);
        this.OooO0o.OooO0O0();
        List<Runnable> waiting = new ArrayList<>(this.OooO0oO);
        this.OooO0oO.clear();
        for (Runnable runnable : waiting) {
            host.getScheduler().runOnWorker(runnable);
        }
    }

    final void disconnect() {
        checkOnWorkerThread();
        this.OooO0O0.OooO0OO();
        this.OooO0OO = null;
    }

    private void OooOoo0(Runnable runnable) {
        checkOnWorkerThread();
        if (OooOoO()) {
            runnable.run();
            return;
        }
        if (this.OooO0oO.size() >= 1000) {
            host.getLogger().error().log("Discarding data. Max runnable queue size reached");
            return;
        }
        this.OooO0oO.add(runnable);
        this.OooO0o.OooO0Oo(host.getConfig().getLong(null, Flags.LONG_QUEUE_WARNING_MILLIS));
        OooOooO();
    }

    /**
     * Starts connecting unless connected.
     */
    private void OooOooO() {
        checkOnWorkerThread();
        if (OooOoO()) {
            return;
        }
        if (this.OooO0Oo == null) {
            this.OooO0Oo = OooOooo();
        }
        if (this.OooO0Oo) {
            this.OooO0O0.OooO0O0();
            return;
        }
        Context context = host.getContext();
        Intent intent = new Intent("com.google.android.gms.measurement.START");
        intent.setComponent(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
        this.OooO0O0.OooO00o(intent);
    }

    /**
     * Whether Play services is installed in a version that has the measurement service.
     */
    private boolean OooOooo() {
        try {
            PackageManager pm = host.getContext().getPackageManager();
            return pm.getPackageInfo("com.google.android.gms", 0).versionCode >= 12451000;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private AppMetadata OooOo0O() {
        return host.getAppIdentity().getAppMetadata();
    }

    final void dispatchEvent(MeasurementService service, EventParcel event, AppMetadata app) {
        if (event == null) {
            return;
        }
        try {
            service.logEvent(event, app);
        } catch (RemoteException e) {
            host.getLogger().error().log("Failed to send event to the service", e);
        }
    }

    final void addConditionalEntry(MeasurementService service, ConditionalUserPropertyParcel property, AppMetadata app) {
        if (property == null) {
            return;
        }
        try {
            service.addConditionalUserProperty(property, app);
        } catch (RemoteException e) {
            host.getLogger().error().log("Failed to send conditional user property to the service", e);
        }
    }

    final void OooOoOO(EventParcel event) {
        OooOoo0(new EventUploadRunnable(this, false, OooOo0O(), false, event, null));
    }

    final void OooOOOO(ConditionalUserPropertyParcel property) {
        OooOoo0(new ConditionalPropertySendRunnable(this, false, OooOo0O(), false, property, null));
    }

    final void OooOOO0(UserAttributeParcel property) {
        AppMetadata app = OooOo0O();
        OooOoo0(() -> OooOo0o("Failed to send user property to the service", service -> service.setUserProperty(property, app)));
    }


    /**
     * The user properties as one bundle (name to value) for the receiver; empty on failure.
     */
    final void OooOO0O(com.google.android.gms.internal.measurement.o00O000_2 receiver, String origin, String prefix, boolean includeInternal) {
        AppMetadata app = OooOo0O();
        OooOoo0(() -> {
            Bundle result = new Bundle();
            try {
                MeasurementService service = this.OooO0OO;
                if (service == null) {
                    host.getLogger().error().log("Failed to get user properties; not connected to service", origin, prefix);
                    return;
                }
                for (UserAttributeParcel property : service.getUserProperties(origin, prefix, includeInternal, app)) {
                    Object value = property.OooOO0();
                    if (value instanceof Long) {
                        result.putLong(property.OooOO0O, (Long) value);
                    } else if (value instanceof Double) {
                        result.putDouble(property.OooOO0O, (Double) value);
                    } else if (value != null) {
                        result.putString(property.OooOO0O, (String) value);
                    }
                }
                Oooo0oO(this);
            } catch (RemoteException e) {
                host.getLogger().error().log("Failed to get user properties; remote exception", origin, e);
            } finally {
                host.getUtils().sendBundle(receiver, result);
            }
        });
    }

    final void OooOO0o(com.google.android.gms.internal.measurement.o00O000_2 receiver, String origin, String prefix) {
        OooOoo0(new ConditionalPropertiesFetcher(this, origin, prefix, OooOo0O(), receiver));
    }

    final void OooOOOo(com.google.android.gms.internal.measurement.o00O000_2 receiver) {
        OooOoo0(new AppInstanceIdResultRunnable(this, OooOo0O(), receiver));
    }

    final void OooOOo() {
        OooOoo0(new ConsentSendRunnable(this, OooOo0O()));
    }

    final void OooOOoo() {
        AppMetadata app = OooOo0O();
        OooOoo0(() -> OooOo0o("Failed to reset data on the service", service -> service.resetAnalyticsData(app)));
    }

    /**
     * Clears every conditional user property of the app in the service.
     */
    final void OooOOoO(String origin, long timestamp) {
        AppMetadata app = OooOo0O();
        OooOoo0(() -> OooOo0o("Failed to clear conditional user properties", service -> {
            for (ConditionalUserPropertyParcel property : service.getConditionalUserPropertiesForApp(null, null, app)) {
                service.clearConditionalUserProperty(new ConditionalUserPropertyParcel(app.OooOO0, origin,
                        new UserAttributeParcel(property.OooOO0o.OooOO0O, timestamp, null, origin), timestamp, false, null, 0L, 0L, 0L));
            }
        }));
    }


    /**
     * Tells the service the current screen; null when no screen is shown.
     */
    final void OooOo0(ScreenInfo screen) {
        String packageName = host.getContext().getPackageName();
        OooOoo0(() -> OooOo0o("Failed to send current screen to the service", service -> {
            if (screen == null) {
                service.recordTimedEvent(0L, null, null, packageName);
            } else {
                service.recordTimedEvent(screen.OooO0OO, screen.OooO00o, screen.OooO0O0, packageName);
            }
        }));
    }

    private interface ServiceCall {
        void OooO00o(MeasurementService service) throws RemoteException;
    }

    private void OooOo0o(String failure, ServiceCall call) {
        MeasurementService service = this.OooO0OO;
        if (service == null) {
            host.getLogger().error().log(failure);
            return;
        }
        try {
            call.OooO00o(service);
            Oooo0oO(this);
        } catch (RemoteException e) {
            host.getLogger().error().log(failure, e);
        }
    }
}
