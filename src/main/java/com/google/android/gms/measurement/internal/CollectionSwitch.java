package com.google.android.gms.measurement.internal;

/**
 * The app's data collection switch: set on the worker thread and kept in the preferences.
 */
public final class CollectionSwitch extends HostComponent {
    CollectionSwitch(MeasurementHost host) {
        super(host);
    }

    static MeasurementHost getHost(CollectionSwitch owner) {
        return owner.host;
    }

    /**
     * Turns collection on or off from any thread.
     */
    public final void setEnabled(boolean enabled) {
        host.getScheduler().runOnWorker(new CollectionSwitchRunnable(this, enabled));
    }
}
