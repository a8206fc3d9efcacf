package com.google.android.gms.measurement.internal;

/**
 * The app's data collection switch: set on the worker thread and kept in the preferences.
 */
public final class CollectionSwitch extends HostComponent {
    CollectionSwitch(MeasurementHost host) {
        super(host);
    }

    static MeasurementHost OooO00o(CollectionSwitch owner) {
        return owner.OooO00o;
    }

    /**
     * Turns collection on or off from any thread.
     */
    public final void OooO0O0(boolean enabled) {
        OooO00o.OooO0O0().OooOoO(new CollectionSwitchRunnable(this, enabled));
    }
}
