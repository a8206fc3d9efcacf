package com.google.android.gms.measurement.internal;

final class InactivityDisconnectTask extends Oooo000_2 {
    final ooooO0O0 manager;

    InactivityDisconnectTask(ooooO0O0 consentSettingsManager, oO000Oo0 serviceTask) {
        super(serviceTask);
        this.manager = consentSettingsManager;
    }

    @Override
    public final void OooO0OO() {
        ooooO0O0 manager = this.manager;
        // This must run on the worker thread, and that is checked before the connection state is
        // read.
        manager.OooO0oo();
        // If already disconnected, there is nothing to log or tear down.
        if(!manager.OooOoO()) {
            return;
        }

        manager.OooO00o.OooO0Oo().OooOOo0().OooO00o("Inactivity, disconnecting from the service");
        manager.disconnect();
    }
}
