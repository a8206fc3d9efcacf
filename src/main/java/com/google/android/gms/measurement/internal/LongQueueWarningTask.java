/*
 * Delayed task whose only effect when it fires is a debug log that queued tasks have waited a long
 * time.
 */
package com.google.android.gms.measurement.internal;

final class LongQueueWarningTask extends DelayedTask {
    final MeasurementServiceClient manager;

    LongQueueWarningTask(MeasurementServiceClient client, HostServices services) {
        super(services);
        this.manager = client;
    }

    @Override
    public final void execute() {
        this.manager.host.getLogger().debug().log("Tasks have been queued for a long time");
    }
}
