package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.os.RemoteException;

final class AppInstanceIdResultRunnable implements Runnable
{
    final AppMetadata OooOO0;
    final com.google.android.gms.internal.measurement.o00O000_2 OooOO0O;
    final MeasurementServiceClient OooOO0o;

    @Override
    public final void run()
    {
        String appInstanceId = null;
        try
        {
            // Without analytics storage consent, the cached id is cleared in both stores and the
            // remote service is never asked.
            if (!this.OooOO0o.host.getPreferences().getConsent().isAnalyticsStorageAllowed())
            {
                this.OooOO0o.host.getLogger().verbose().log("Analytics storage consent denied; will not get app instance id");
                this.OooOO0o.host.getFrontend().OooOoo((String)null);
                this.OooOO0o.host.getPreferences().appInstanceId.set((String)null);
                return;
            }

            app.measurement.MeasurementService remoteService = MeasurementServiceClient.Oooo00o(this.OooOO0o);
            // A null service ends the run early, and the finally block still hands null to the
            // callback.
            if (remoteService == null)
            {
                this.OooOO0o.host.getLogger().error().log("Failed to get app instance id");
                return;
            }

            Preconditions.checkNotNull(this.OooOO0);
            appInstanceId = remoteService.getAppInstanceId(this.OooOO0);
            // A null id leaves both stored ids as they were, unlike the consent path, which clears
            // them.
            if (appInstanceId != null)
            {
                this.OooOO0o.host.getFrontend().OooOoo(appInstanceId);
                this.OooOO0o.host.getPreferences().appInstanceId.set(appInstanceId);
            }

            MeasurementServiceClient.Oooo0oO(this.OooOO0o);
        }
        catch (RemoteException e)
        {
            this.OooOO0o.host.getLogger().error().log("Failed to get app instance id", e);
        }
        finally
        {
            // The callback always gets a result, null when no id was obtained.
            this.OooOO0o.host.getUtils().sendResult(this.OooOO0O, appInstanceId);
        }
    }

    AppInstanceIdResultRunnable(MeasurementServiceClient service, AppMetadata eventParams, com.google.android.gms.internal.measurement.o00O000_2 callback)
    {
        this.OooOO0o = service;
        this.OooOO0 = eventParams;
        this.OooOO0O = callback;
    }
}
