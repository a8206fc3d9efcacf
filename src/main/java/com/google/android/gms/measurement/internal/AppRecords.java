package com.google.android.gms.measurement.internal;

import app.measurement.ConsentSettings;
import java.util.UUID;

/**
 * The apps' records (AppRecord), loaded from the store on first use and kept in a cache of 20.
 */
public final class AppRecords extends EngineComponent {
    private final AppRecordCache OooO0OO = new AppRecordCache(this, 20);

    AppRecords(MeasurementEngine engine) {
        super(engine);
    }

    /**
     * The stored record of the app, or a new one.
     */
    static Object OooOOO(AppRecords owner, String appId) {
        AppRecord app = owner.OooO0O0.OoooOO0().OooOOOO(appId);
        return app != null ? app : new AppRecord(owner.host, appId);
    }

    final AppRecord OooOOO0(String appId) {
        checkOnWorkerThread();
        return (AppRecord) this.OooO0OO.get(appId);
    }

    /**
     * Writes the record back when it changed.
     */
    final void OooOOOO(AppRecord app) {
        if (app.Oooo0o0()) {
            this.OooO0O0.OoooOO0().OooOOOo(app);
        }
    }

    /**
     * The app instance id of the app, made when the app has none and its analytics storage is
     * allowed; null when it is denied.
     */
    final String lookup(String appId) {
        AppRecord app = OooOOO0(appId);
        if (!ConsentSettings.fromGcsString(app.Oooooo()).isAnalyticsStorageAllowed()) {
            return null;
        }
        if (app.OooooOo() == null) {
            app.OooO(UUID.randomUUID().toString().replace("-", ""));
            OooOOOO(app);
        }
        return app.OooooOo();
    }
}
