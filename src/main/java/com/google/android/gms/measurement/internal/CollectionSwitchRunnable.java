/*
 * Posted by CollectionSwitch.setEnabled onto the worker, it passes the captured flag to the host's
 * setMeasurementEnabled when run.
 */
package com.google.android.gms.measurement.internal;

final class CollectionSwitchRunnable implements Runnable {
    final CollectionSwitch collectionSwitch;
    final boolean enabled;

    CollectionSwitchRunnable(CollectionSwitch collectionSwitch, boolean enabled) {
        this.collectionSwitch = collectionSwitch;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        CollectionSwitch.getHost(this.collectionSwitch).setMeasurementEnabled(this.enabled);
    }
}
