/*
 * Fetches an app's conditional user properties for an origin and name prefix and hands them back
 * through a shared reference that a caller waits on. The work runs while holding the reference's
 * monitor and notifies it in the finally block, so one waiter wakes on every exit.
 */
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementService;
import app.binder.Preconditions;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

final class LegacyConditionalPropertiesFetcher implements Runnable {
    final MeasurementServiceClient manager;
    final AtomicReference result;

    final String origin;
    final String prefix;
    final AppMetadata details;

    @Override
    public final void run() {
        synchronized (result) {
            try {
                MeasurementService service = MeasurementServiceClient.getService(this.manager);
                if(service == null) {
                    this.manager.host.getLogger().error().log("(legacy) Failed to get conditional properties; not connected to service", null, this.origin, this.prefix);
                    // A missing service stores an empty list instead of leaving the old value, so
                    // the waiter never reads a stale result from this path.
                    result.set(Collections.emptyList());
                } else {
                    if(TextUtils.isEmpty(null)) {
                        Preconditions.checkNotNull(details);
                        result.set(service.getConditionalUserPropertiesForApp(this.origin, this.prefix, this.details));
                    } else {
                        result.set(service.getConditionalUserProperties(null, this.origin, this.prefix));
                    }
                    MeasurementServiceClient.restartIdleTimer(this.manager);
                }
            } catch(RemoteException remote) {
                // The log passes null first and the origin second, the same argument order as the
                // no-service log above.
                this.manager.host.getLogger().error()
                    .log("(legacy) Failed to get conditional properties; remote exception", null, this.origin, remote);
                // The result is the same empty list as on the no-service path.
                result.set(Collections.emptyList());
            } finally {
                result.notify();
            }
        }
    }

    LegacyConditionalPropertiesFetcher(MeasurementServiceClient manager, AtomicReference result, String unused, String origin, String prefix, AppMetadata details) {
        this.manager = manager;
        this.result = result;
        this.origin = origin;
        this.prefix = prefix;
        this.details = details;
    }
}
