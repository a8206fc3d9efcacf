package com.google.android.gms.internal.measurement;

/**
 * One operation of the client, run on its worker. It notes the time it was queued; once data
 * collection is disabled it does nothing. A failure is reported to the client, which logs it.
 */
abstract class ActivityTask implements Runnable {
    final long timestamp;
    final long elapsedRealtime;
    final boolean report;
    final MeasurementClient client;

    ActivityTask(MeasurementClient client, boolean report) {
        this.client = client;
        this.timestamp = client.clock.currentTimeMillis();
        this.elapsedRealtime = client.clock.elapsedRealtime();
        this.report = report;
    }

    abstract void execute() throws Exception;

    @Override
    public final void run() {
        if (MeasurementClient.isDisabled(client)) {
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            MeasurementClient.reportError(client, e, false, report);
        }
    }
}
