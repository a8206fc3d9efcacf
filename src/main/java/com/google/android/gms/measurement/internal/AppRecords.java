package com.google.android.gms.measurement.internal;

import app.measurement.ConsentSettings;
import java.util.UUID;

/**
 * The apps' records (AppRecord), loaded from the store on first use and kept in a cache of 20.
 */
public final class AppRecords extends EngineComponent {
    private final AppRecordCache cache = new AppRecordCache(this, 20);

    AppRecords(MeasurementEngine engine) {
        super(engine);
    }

    /**
     * The stored record of the app, or a new one.
     */
    static Object loadOrCreate(AppRecords owner, String appId) {
        AppRecord app = owner.engine.getStore().loadApp(appId);
        return app != null ? app : new AppRecord(owner.host, appId);
    }

    final AppRecord get(String appId) {
        checkOnWorkerThread();
        return (AppRecord) this.cache.get(appId);
    }

    /**
     * Writes the record back when it changed.
     */
    final void saveIfChanged(AppRecord app) {
        if (app.isChanged()) {
            this.engine.getStore().saveApp(app);
        }
    }

    /**
     * The app instance id of the app, made when the app has none and its analytics storage is
     * allowed; null when it is denied.
     */
    final String lookup(String appId) {
        AppRecord app = get(appId);
        if (!ConsentSettings.fromGcsString(app.getConsent()).isAnalyticsStorageAllowed()) {
            return null;
        }
        if (app.getAppInstanceId() == null) {
            app.setAppInstanceId(UUID.randomUUID().toString().replace("-", ""));
            saveIfChanged(app);
        }
        return app.getAppInstanceId();
    }
}
