package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Who the app is: its package (the app id), its Google app id and version, and the app info parcel
 * sent with every call to the measurement service.
 */
public final class AppIdentity extends HostServicesDelegate {
    private String gmpAppId;
    private String appVersion;

    AppIdentity(MeasurementHost host) {
        super(host);
    }

    public final String getAppId() {
        return host.getContext().getPackageName();
    }

    /**
     * The string resource google_app_id of the app, null when it has none.
     */
    final String getGmpAppId() {
        if (this.gmpAppId == null) {
            Context context = host.getContext();
            int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
            this.gmpAppId = id == 0 ? "" : context.getString(id);
        }
        return this.gmpAppId.isEmpty() ? null : this.gmpAppId;
    }

    private String getAppVersion() {
        if (this.appVersion == null) {
            Context context = host.getContext();
            try {
                this.appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                host.getLogger().warn().log("Error retrieving package info. appId", MeasurementLogger.safe(context.getPackageName()));
                this.appVersion = "unknown";
            }
        }
        return this.appVersion;
    }

    /**
     * The app info parcel as of now; on the worker thread.
     */
    final AppMetadata getAppMetadata() {
        checkOnWorkerThread();
        return new AppMetadata(getAppId(), getGmpAppId(), getAppVersion(), host.isMeasurementEnabled(), host.getPreferences().getConsent().toGcsString());
    }
}
