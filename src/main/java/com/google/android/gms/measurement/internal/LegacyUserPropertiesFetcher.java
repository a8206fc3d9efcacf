package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.measurement.MeasurementService;

/**
 * Fetches user properties from the connected measurement service into the shared AtomicReference,
 * then wakes whichever thread waits on that reference.
 */
final class LegacyUserPropertiesFetcher implements Runnable {
    final MeasurementServiceClient OooOOOO;
    final AtomicReference OooOO0;
    final String OooOO0O;
    final String OooOO0o;
    final AppMetadata OooOOO0;
    final boolean OooOOO;

    @Override
    public final void run() {
        // notify() in the finally block needs this monitor; the waiting thread must wait on the
        // same reference object.
        synchronized (OooOO0) {
            try {
                MeasurementService measurementService = MeasurementServiceClient.Oooo00o(OooOOOO);
                // With no service connected, an empty list is stored so the waiter still gets a
                // non-null result.
                if (measurementService == null) {
                    OooOOOO.host.getLogger().error().log("(legacy) Failed to get user properties; not connected to service", null, OooOO0O, OooOO0o);
                    OooOO0.set(Collections.emptyList());
                    return;
                } else if (TextUtils.isEmpty(null)) {
                    Preconditions.checkNotNull(OooOOO0);
                    OooOO0.set(measurementService.getUserProperties(OooOO0O, OooOO0o, OooOOO, OooOOO0));
                } else {
                    OooOO0.set(measurementService.getUserPropertiesForApp(null, OooOO0O, OooOO0o, OooOOO));
                }
                MeasurementServiceClient.Oooo0oO(OooOOOO);
            } catch (RemoteException remoteException) {
                // A remote failure also leaves an empty list, never the previous value.
                OooOOOO.host.getLogger().error().log("(legacy) Failed to get user properties; remote exception", null, OooOO0O, remoteException);
                OooOO0.set(Collections.emptyList());
            } finally {
                // Wakes the thread waiting for the result.
                OooOO0.notify();
            }
        }
    }

    /**
     * The third argument is not kept; origin and propertyName are the two strings sent to the
     * service.
     */
    LegacyUserPropertiesFetcher(MeasurementServiceClient owner, AtomicReference result, String ignored, String origin, String propertyName, AppMetadata target, boolean includeInternal) {
        this.OooOOOO = owner;
        this.OooOO0 = result;
        this.OooOO0O = origin;
        this.OooOO0o = propertyName;
        this.OooOOO0 = target;
        this.OooOOO = includeInternal;
    }
}
