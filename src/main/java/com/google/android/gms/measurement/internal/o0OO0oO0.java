package com.google.android.gms.measurement.internal;

import app.measurement.ConsentSettings;
import java.util.UUID;

/**
 * The apps' records (ooo0Oo0), loaded from the store on first use and kept in a cache of 20.
 */
public final class o0OO0oO0 extends Oo0000 {
    private final o0OOooO0 OooO0OO = new o0OOooO0(this, 20);

    o0OO0oO0(j engine) {
        super(engine);
    }

    /**
     * The stored record of the app, or a new one.
     */
    static Object OooOOO(o0OO0oO0 owner, String appId) {
        ooo0Oo0 app = owner.OooO0O0.OoooOO0().OooOOOO(appId);
        return app != null ? app : new ooo0Oo0(owner.OooO00o, appId);
    }

    final ooo0Oo0 OooOOO0(String appId) {
        OooO0oo();
        return (ooo0Oo0) this.OooO0OO.get(appId);
    }

    /**
     * Writes the record back when it changed.
     */
    final void OooOOOO(ooo0Oo0 app) {
        if (app.Oooo0o0()) {
            this.OooO0O0.OoooOO0().OooOOOo(app);
        }
    }

    /**
     * The app instance id of the app, made when the app has none and its analytics storage is
     * allowed; null when it is denied.
     */
    final String lookup(String appId) {
        ooo0Oo0 app = OooOOO0(appId);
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
