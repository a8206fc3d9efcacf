package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

/**
 * Passes the component name to ooooO0O0.Oooo0o for the handler's owner only when this runnable is
 * executed.
 */
final class oOO0OO0O implements Runnable {
    final oOO0OoO0 OooOO0O;
    final ComponentName OooOO0;

    @Override
    public final void run() {
        ooooO0O0.Oooo0o(this.OooOO0O.OooO0OO, this.OooOO0);
    }

    oOO0OO0O(oOO0OoO0 connectionHandler, ComponentName componentName) {
        this.OooOO0O = connectionHandler;
        this.OooOO0 = componentName;
    }
}
