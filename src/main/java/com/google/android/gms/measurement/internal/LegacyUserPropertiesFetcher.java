/*
 * Fetches user properties from the measurement service for a caller waiting on the shared
 * AtomicReference. run holds the reference's monitor. It stores the service's list, or an empty
 * list when there is no service or a RemoteException occurs. Notifying in finally wakes the waiter
 * on every path, including the early return.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.measurement.MeasurementService;

final class LegacyUserPropertiesFetcher implements Runnable {
    final MeasurementServiceClient manager;
    final AtomicReference result;
    final String origin;
    final String prefix;
    final AppMetadata details;
    final boolean includeInternal;

    @Override
    public final void run() {
        // notify must be called while holding this monitor, and the waiter has to wait on the same
        // object.
        synchronized (result) {
            try {
                MeasurementService measurementService = MeasurementServiceClient.getService(manager);
                if (measurementService == null) {
                    manager.host.getLogger().error().log("(legacy) Failed to get user properties; not connected to service", null, origin, prefix);
                    // The waiter gets an empty list rather than no value.
                    result.set(Collections.emptyList());
                    return;
                } else if (TextUtils.isEmpty(null)) {
                    // A null details throws here; that exception is not caught, but finally still
                    // notifies before it propagates.
                    Preconditions.checkNotNull(details);
                    result.set(measurementService.getUserProperties(origin, prefix, includeInternal, details));
                } else {
                    result.set(measurementService.getUserPropertiesForApp(null, origin, prefix, includeInternal));
                }
                // Only a successful service call restarts the client's idle timer; both failure
                // paths skip it.
                MeasurementServiceClient.restartIdleTimer(manager);
            } catch (RemoteException remoteException) {
                manager.host.getLogger().error().log("(legacy) Failed to get user properties; remote exception", null, origin, remoteException);
                result.set(Collections.emptyList());
            } finally {
                // Wakes the thread waiting for the result.
                result.notify();
            }
        }
    }

    /**
     * The third argument is not kept; origin and prefix are the two strings sent to the
     * service.
     */
    LegacyUserPropertiesFetcher(MeasurementServiceClient manager, AtomicReference result, String ignored, String origin, String prefix, AppMetadata details, boolean includeInternal) {
        this.manager = manager;
        this.result = result;
        this.origin = origin;
        this.prefix = prefix;
        this.details = details;
        this.includeInternal = includeInternal;
    }
}
