/*
 * Turns each measurement request into a Runnable that calls the bound MeasurementService. The
 * Runnable runs at once when a service is bound; otherwise it is queued and a bind is started.
 * Request methods read the AppMetadata when they are called, so a queued request carries the
 * metadata from the moment it was made. connect picks the remote or the local service, and
 * onConnected, onDisconnected and onRemoteServiceFailed set or clear the service field and either
 * drain the queue or bind again. Most methods check that they run on the worker thread before they
 * touch the service field, the queue or the remote flag.
 */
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
    final ServiceConnectionHandler connection;
    /**
     * Null whenever no service is bound; isConnected and callService read it to decide whether to
     * run a request, queue it or log a failure.
     */
    private MeasurementService service;
    /**
     * Null until connect first checks for the installed package, then cached. Once
     * onRemoteServiceFailed sets it to false it stays false, so every later bind uses the local
     * service.
     */
    private Boolean remoteServiceAvailable;
    private final DelayedTask idleDisconnect;
    private final DelayedTask longQueueWarning;
    /**
     * Requests waiting for a bind, in arrival order; runWhenConnected caps it at 1000 entries.
     */
    private final List<Runnable> waiting = new ArrayList<>();

    MeasurementServiceClient(MeasurementHost host) {
        super(host);
        this.connection = new ServiceConnectionHandler(this);
        this.idleDisconnect = new InactivityDisconnectTask(this, host);
        this.longQueueWarning = new LongQueueWarningTask(this, host);
    }

    @Override
    protected final boolean onStart() {
        return false;
    }

    /**
     * These static accessors let code holding a client read or replace its service field directly,
     * without the worker-thread check that isConnected makes.
     */
    static MeasurementService getService(MeasurementServiceClient client) {
        return client.service;
    }

    static void setService(MeasurementServiceClient client, MeasurementService service) {
        client.service = service;
    }

    /**
     * Done with the service for now: the idle timer starts again.
     */
    static void restartIdleTimer(MeasurementServiceClient client) {
        client.checkOnWorkerThread();
        // Called after each successful service call (callService and getUserProperties), so the
        // disconnect fires only after the configured interval passes with no successful call.
        client.idleDisconnect.schedule(client.host.getConfig().getLong(null, Flags.IDLE_DISCONNECT_MILLIS));
    }

    /**
     * Play services' service failed: the app's own service is used from now on, and the waiting
     * requests connect again.
     */
    static void onRemoteServiceFailed(MeasurementServiceClient client) {
        client.checkOnWorkerThread();
        client.remoteServiceAvailable = Boolean.FALSE;
        // A fresh connect is only needed when requests are waiting. With an empty queue, the next
        // runWhenConnected binds lazily, and because the flag is now false it binds the local
        // service.
        if (!client.waiting.isEmpty()) {
            client.connect();
        }
    }

    static void onDisconnected(MeasurementServiceClient client, ComponentName name) {
        client.checkOnWorkerThread();
        // Acting only on a bound service turns a repeated disconnect notice, or one that comes
        // after disconnect() has already cleared the field, into a no-op with no log and no
        // re-bind.
        if (client.service != null) {
            client.service = null;
            client.host.getLogger().debug().log("Disconnected from device MeasurementService", name);
            if (!client.waiting.isEmpty()) {
                client.connect();
            }
        }
    }

    public final boolean isConnected() {
        checkOnWorkerThread();
        return this.service != null;
    }

    /**
     * The service is connected: the waiting requests run.
     */
    final void onConnected(MeasurementService service) {
        checkOnWorkerThread();
        Preconditions.checkNotNull(service);
        this.service = service;
        restartIdleTimer(this);
        // The queue is about to be emptied, so the pending long-queue warning no longer applies.
        this.longQueueWarning.cancel();
        // The queue is copied and cleared before anything is posted, so it is already empty when
        // the runnables run. Each runnable is posted to the worker rather than run inline; for
        // example, three waiting requests become three separate worker tasks, posted in arrival
        // order.
        List<Runnable> waiting = new ArrayList<>(this.waiting);
        this.waiting.clear();
        for (Runnable runnable : waiting) {
            host.getScheduler().runOnWorker(runnable);
        }
    }

    final void disconnect() {
        checkOnWorkerThread();
        // Unbinding first and then clearing the field means a later onDisconnected notice finds no
        // service and does nothing.
        this.connection.disconnect();
        this.service = null;
    }

    private void runWhenConnected(Runnable runnable) {
        checkOnWorkerThread();
        // When connected, the request runs synchronously in the current worker turn instead of
        // being queued.
        if (isConnected()) {
            runnable.run();
            return;
        }
        // With 1000 requests already waiting, the 1001st is logged and dropped rather than queued,
        // and no connect is attempted for it.
        if (this.waiting.size() >= 1000) {
            host.getLogger().error().log("Discarding data. Max runnable queue size reached");
            return;
        }
        this.waiting.add(runnable);
        // Each queued request schedules the warning again with the configured delay; onConnected
        // cancels it once the queue drains.
        this.longQueueWarning.schedule(host.getConfig().getLong(null, Flags.LONG_QUEUE_WARNING_MILLIS));
        connect();
    }

    /**
     * Starts connecting unless connected.
     */
    private void connect() {
        checkOnWorkerThread();
        if (isConnected()) {
            return;
        }
        // The package check runs at most once per client; later calls reuse the cached answer.
        if (this.remoteServiceAvailable == null) {
            this.remoteServiceAvailable = isRemoteServiceInstalled();
        }
        if (this.remoteServiceAvailable) {
            this.connection.connectRemote();
            return;
        }
        Context context = host.getContext();
        Intent intent = new Intent("com.google.android.gms.measurement.START");
        // The explicit component is built from the app's own Context, so the intent targets the
        // service class inside this app rather than any other package.
        intent.setComponent(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
        this.connection.bindLocal(intent);
    }

    /**
     * Whether Play services is installed in a version that has the measurement service.
     */
    private boolean isRemoteServiceInstalled() {
        try {
            PackageManager pm = host.getContext().getPackageManager();
            // Any version code at or above the threshold counts as installed. A missing package
            // throws NameNotFoundException, which is treated as not installed.
            return pm.getPackageInfo("com.google.android.gms", 0).versionCode >= 12451000;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private AppMetadata getAppMetadata() {
        return host.getAppIdentity().getAppMetadata();
    }

    /**
     * dispatchEvent and addConditionalEntry take the service as an argument instead of reading the
     * field. A null payload is ignored, and a RemoteException is logged rather than rethrown;
     * neither method restarts the idle timer.
     */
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

    final void logEvent(EventParcel event) {
        // The metadata is read here, when the call is made, not when the queued runnable finally
        // runs.
        runWhenConnected(new EventUploadRunnable(this, false, getAppMetadata(), false, event, null));
    }

    final void setConditionalUserProperty(ConditionalUserPropertyParcel property) {
        runWhenConnected(new ConditionalPropertySendRunnable(this, false, getAppMetadata(), false, property, null));
    }

    final void setUserProperty(UserAttributeParcel property) {
        AppMetadata app = getAppMetadata();
        // callService reads the service field only when the lambda runs, so a bind lost between
        // enqueue and run is logged under this message.
        runWhenConnected(() -> callService("Failed to send user property to the service", service -> service.setUserProperty(property, app)));
    }


    /**
     * The user properties as one bundle (name to value) for the receiver; empty on failure.
     */
    final void getUserProperties(com.google.android.gms.internal.measurement.BundleReceiver receiver, String origin, String prefix, boolean includeInternal) {
        AppMetadata app = getAppMetadata();
        runWhenConnected(() -> {
            Bundle result = new Bundle();
            try {
                MeasurementService service = this.service;
                if (service == null) {
                    host.getLogger().error().log("Failed to get user properties; not connected to service", origin, prefix);
                    return;
                }
                for (UserAttributeParcel property : service.getUserProperties(origin, prefix, includeInternal, app)) {
                    Object value = property.getValue();
                    // Values are copied by type: a Long 5 becomes putLong(name, 5) and a Double
                    // uses putDouble. Any other non-null value is cast to String, and a null value
                    // leaves the name out.
                    if (value instanceof Long) {
                        result.putLong(property.name, (Long) value);
                    } else if (value instanceof Double) {
                        result.putDouble(property.name, (Double) value);
                    } else if (value != null) {
                        result.putString(property.name, (String) value);
                    }
                }
                // Only a successful fetch restarts the idle timer.
                restartIdleTimer(this);
            } catch (RemoteException e) {
                host.getLogger().error().log("Failed to get user properties; remote exception", origin, e);
            } finally {
                // Because this is in finally, the receiver always gets a bundle. It is filled on
                // success and empty when not connected (the early return still reaches here) or
                // after a RemoteException.
                host.getUtils().sendBundle(receiver, result);
            }
        });
    }

    final void getConditionalUserProperties(com.google.android.gms.internal.measurement.BundleReceiver receiver, String origin, String prefix) {
        runWhenConnected(new ConditionalPropertiesFetcher(this, origin, prefix, getAppMetadata(), receiver));
    }

    final void getAppInstanceId(com.google.android.gms.internal.measurement.BundleReceiver receiver) {
        runWhenConnected(new AppInstanceIdResultRunnable(this, getAppMetadata(), receiver));
    }

    final void sendConsent() {
        runWhenConnected(new ConsentSendRunnable(this, getAppMetadata()));
    }

    final void resetAnalyticsData() {
        AppMetadata app = getAppMetadata();
        runWhenConnected(() -> callService("Failed to reset data on the service", service -> service.resetAnalyticsData(app)));
    }

    /**
     * Clears every conditional user property of the app in the service.
     */
    final void clearConditionalUserProperties(String origin, long timestamp) {
        AppMetadata app = getAppMetadata();
        runWhenConnected(() -> callService("Failed to clear conditional user properties", service -> {
            // Null origin and prefix fetch every conditional property of the app. Each one is then
            // cleared by sending a new parcel with the same name, a null value, the given origin
            // and timestamp, inactive and with zero trigger timeout, time to live and triggered
            // time. A RemoteException on any call ends the loop and is logged once by callService.
            for (ConditionalUserPropertyParcel property : service.getConditionalUserPropertiesForApp(null, null, app)) {
                service.clearConditionalUserProperty(new ConditionalUserPropertyParcel(app.packageName, origin,
                        new UserAttributeParcel(property.property.name, timestamp, null, origin), timestamp, false, null, 0L, 0L, 0L));
            }
        }));
    }


    /**
     * Tells the service the current screen; null when no screen is shown.
     */
    final void sendCurrentScreen(ScreenInfo screen) {
        // The package name is read now, when the call is made.
        String packageName = host.getContext().getPackageName();
        runWhenConnected(() -> callService("Failed to send current screen to the service", service -> {
            if (screen == null) {
                // With no screen, id 0 and a null name and class are sent.
                service.setCurrentScreen(0L, null, null, packageName);
            } else {
                service.setCurrentScreen(screen.id, screen.name, screen.screenClass, packageName);
            }
        }));
    }

    /**
     * This plays the role of a Consumer that may throw RemoteException, so lambdas can call the
     * service directly and leave error handling to callService.
     */
    private interface ServiceCall {
        void call(MeasurementService service) throws RemoteException;
    }

    private void callService(String failure, ServiceCall call) {
        // The field is read when the runnable runs, not when it was queued. If it is null because
        // the bind was lost meanwhile, the failure message is logged without an exception.
        MeasurementService service = this.service;
        if (service == null) {
            host.getLogger().error().log(failure);
            return;
        }
        try {
            call.call(service);
            // Only a call that returns normally restarts the idle timer; a RemoteException is
            // logged and leaves the timer as it was.
            restartIdleTimer(this);
        } catch (RemoteException e) {
            host.getLogger().error().log(failure, e);
        }
    }
}
