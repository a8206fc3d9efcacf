/*
 * Fetches the app instance id from the measurement service and publishes it through a shared
 * reference whose monitor a caller can wait on. With analytics storage allowed, the service's
 * answer goes into the reference and, when non-null, into the frontend and preferences; with it
 * denied, all three are cleared to null. The reference is notified on every exit, including a
 * missing service or a remote failure, and those two paths leave its value unchanged.
 */
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import app.binder.Preconditions;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

final class AppInstanceIdFetcher implements Runnable {
    final AppMetadata details;
    final MeasurementServiceClient manager;
    final AtomicReference appInstanceIdHolder;

    @Override
    public final void run() {
        synchronized (appInstanceIdHolder) {
            try {
                if(manager.host.getPreferences().getConsent().isAnalyticsStorageAllowed()) {
                    MeasurementService service = MeasurementServiceClient.getService(manager);
                    // The return still runs the finally block, so a waiter wakes and sees the
                    // reference as it was.
                    if(service == null) {
                        manager.host.getLogger().error().log("Failed to get app instance id");
                        return;
                    }
                    Preconditions.checkNotNull(details);
                    appInstanceIdHolder.set(service.getAppInstanceId(details));
                    String appId = (String) appInstanceIdHolder.get();
                    if(appId != null) {
                        manager.host.getFrontend().setAppInstanceId(appId);
                        manager.host.getPreferences().appInstanceId.set(appId);
                    }
                    // The idle timer restarts only after a successful service call.
                    MeasurementServiceClient.restartIdleTimer(manager);
                    return;
                }
                manager.host.getLogger().verbose().log("Analytics storage consent denied; will not get app instance id");
                manager.host.getFrontend().setAppInstanceId(null);
                manager.host.getPreferences().appInstanceId.set(null);
                appInstanceIdHolder.set(null);
            } catch(RemoteException remote) {
                manager.host.getLogger().error().log("Failed to get app instance id", remote);
            } finally {
                // Wake whoever waits on the reference, on every path.
                appInstanceIdHolder.notify();
            }
        }
    }

    AppInstanceIdFetcher(MeasurementServiceClient manager, AtomicReference appInstanceIdHolder, AppMetadata details) {
        this.manager = manager;
        this.appInstanceIdHolder = appInstanceIdHolder;
        this.details = details;
    }
}
