/*
 * Fetches the app instance id from the measurement service for the given app metadata, stores it
 * in the frontend and preferences, and answers the receiver. Without analytics storage consent it
 * clears the stored id instead; with no service connection or on a RemoteException it logs an
 * error. In those cases the receiver gets null, and only a completed service call restarts the
 * client's idle timer.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.os.RemoteException;

final class AppInstanceIdResultRunnable implements Runnable
{
    final AppMetadata details;
    final com.google.android.gms.internal.measurement.BundleReceiver receiver;
    final MeasurementServiceClient manager;

    @Override
    public final void run()
    {
        String appInstanceId = null;
        try
        {
            // Consent is checked before any service call, so a denied app never contacts the
            // service and its cached id is wiped in both places.
            if (!this.manager.host.getPreferences().getConsent().isAnalyticsStorageAllowed())
            {
                this.manager.host.getLogger().verbose().log("Analytics storage consent denied; will not get app instance id");
                this.manager.host.getFrontend().setAppInstanceId(null);
                this.manager.host.getPreferences().appInstanceId.set(null);
                return;
            }

            app.measurement.MeasurementService remoteService = MeasurementServiceClient.getService(this.manager);
            if (remoteService == null)
            {
                this.manager.host.getLogger().error().log("Failed to get app instance id");
                return;
            }

            Preconditions.checkNotNull(this.details);
            appInstanceId = remoteService.getAppInstanceId(this.details);
            // A null id from the service leaves the stored id unchanged, yet the idle timer below
            // still restarts since the service did answer.
            if (appInstanceId != null)
            {
                this.manager.host.getFrontend().setAppInstanceId(appInstanceId);
                this.manager.host.getPreferences().appInstanceId.set(appInstanceId);
            }

            MeasurementServiceClient.restartIdleTimer(this.manager);
        }
        catch (RemoteException e)
        {
            this.manager.host.getLogger().error().log("Failed to get app instance id", e);
        }
        finally
        {
            // The callback always gets a result, null when no id was obtained.
            this.manager.host.getUtils().sendResult(this.receiver, appInstanceId);
        }
    }

    AppInstanceIdResultRunnable(MeasurementServiceClient manager, AppMetadata details, com.google.android.gms.internal.measurement.BundleReceiver receiver)
    {
        this.manager = manager;
        this.details = details;
        this.receiver = receiver;
    }
}
