package com.google.android.gms.measurement.internal;

final class LongQueueWarningTask extends DelayedTask {
    final MeasurementServiceClient manager;

    LongQueueWarningTask(MeasurementServiceClient consentSettingsManager, HostServices serviceTask) {
        super(serviceTask);
        this.manager = consentSettingsManager;
    }

    /**
     * This only logs at debug level and does not cancel or change the queued tasks.
     */
    @Override
    public final void OooO0OO() {
        this.manager.OooO00o.OooO0Oo().OooOo0O().OooO00o("Tasks have been queued for a long time");
    }
}
