package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;

/**
 * Builds the local service's component name and passes it to the owner's Oooo0o.
 */
final class oOO0OOO implements Runnable {
    final oOO0OoO0 OooOO0;

    @Override
    public final void run() {
        ooooO0O0 settings = this.OooOO0.OooO0OO;
        Context context = settings.OooO00o.OooO0OO();
        // The component is resolved within the app's own context, so it names the local
        // measurement service.
        ComponentName componentName = new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService");
        this.OooOO0.OooO0OO.OooO00o.OooO0o();
        ooooO0O0.Oooo0o(settings, componentName);
    }

    oOO0OOO(oOO0OoO0 connectionHandler) {
        this.OooOO0 = connectionHandler;
    }
}
