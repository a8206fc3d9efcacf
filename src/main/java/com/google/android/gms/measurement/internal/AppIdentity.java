package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Who the app is: its package (the app id), its Google app id and version, and the app info parcel
 * sent with every call to the measurement service.
 */
public final class AppIdentity extends HostServicesDelegate {
    private String OooO0O0;
    private String OooO0OO;

    AppIdentity(MeasurementHost host) {
        super(host);
    }

    public final String OooOOoo() {
        return OooO00o.OooO0OO().getPackageName();
    }

    /**
     * The string resource google_app_id of the app, null when it has none.
     */
    final String OooOOOO() {
        if (this.OooO0O0 == null) {
            Context context = OooO00o.OooO0OO();
            int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
            this.OooO0O0 = id == 0 ? "" : context.getString(id);
        }
        return this.OooO0O0.isEmpty() ? null : this.OooO0O0;
    }

    private String OooOOOo() {
        if (this.OooO0OO == null) {
            Context context = OooO00o.OooO0OO();
            try {
                this.OooO0OO = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                OooO00o.OooO0Oo().OooOo0o().OooO0O0("Error retrieving package info. appId", MeasurementLogger.OooOoO(context.getPackageName()));
                this.OooO0OO = "unknown";
            }
        }
        return this.OooO0OO;
    }

    /**
     * The app info parcel as of now; on the worker thread.
     */
    final AppMetadata OooOOo0() {
        OooO0oo();
        return new AppMetadata(OooOOoo(), OooOOOO(), OooOOOo(), OooO00o.OooOOOO(), OooO00o.Oooo000().OooOOo0().toGcsString());
    }
}
