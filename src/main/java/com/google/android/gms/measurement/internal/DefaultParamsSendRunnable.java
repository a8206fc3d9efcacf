package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

final class DefaultParamsSendRunnable implements Runnable {
    final Bundle params;
    final ConsentSettingsParcel details;
    final ConsentSettingsManager manager;

    @Override
    public final void run() {
        AppMeasurementClient.MeasurementService service = ConsentSettingsManager.getService(manager);
        // Without a service the bundle is dropped and only logged.
        if(service == null) {
            manager.host.getLogger().error().log("Failed to send default event parameters to service");
        } else {
            try {
                com.google.android.gms.common.internal.oo000o_2.OooOO0(details);
                // The params bundle is sent with the details parcel, and a remote failure is
                // logged and not rethrown.
                service.setDefaultConsent(params, this.details);
                return;
            } catch (RemoteException e) {
                manager.host.getLogger().error().log("Failed to send default event parameters to service", e);
            }
        }
    }

    DefaultParamsSendRunnable(ConsentSettingsManager consentSettingsManager, ConsentSettingsParcel conSettings, Bundle bundle) {
        this.manager = consentSettingsManager;
        this.details = conSettings;
        this.params = bundle;
    }
}
