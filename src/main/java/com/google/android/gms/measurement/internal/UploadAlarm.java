/*
 * Keeps one pending upload in two forms: an in-process DelayedTask and a JobScheduler job whose id
 * comes from the package name. schedule, which must run on the worker thread, arms both with the
 * same delay, and cancel clears both.
 */
package com.google.android.gms.measurement.internal;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

/**
 * The upload alarm: a delayed task runs the upload while the process lives, and a job for
 * AppMeasurementJobService (action UPLOAD) does it if the process has gone.
 */
final class UploadAlarm extends EngineComponent {
    private final DelayedTask delayedUpload;

    UploadAlarm(MeasurementEngine engine) {
        super(engine);
        this.delayedUpload = new UploadAlarmTask(this, engine.getHost());
    }

    /**
     * Hashing "measurement-" plus the package name gives the same id on every call, so cancel
     * finds the job that schedule made.
     */
    private int getJobId() {
        return ("measurement-" + host.getContext().getPackageName()).hashCode();
    }

    /**
     * Uploads after the delay.
     */
    final void schedule(long delayMillis) {
        checkOnWorkerThread();
        this.delayedUpload.schedule(delayMillis);
        Context context = host.getContext();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            PersistableBundle extras = new PersistableBundle();
            extras.putString("action", "com.google.android.gms.measurement.UPLOAD");
            // The deadline doubles the delay: 5000 ms gives a window from 5 s to 10 s.
            scheduler.schedule(new JobInfo.Builder(getJobId(), new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementJobService"))
                    .setMinimumLatency(delayMillis)
                    .setOverrideDeadline(delayMillis << 1)
                    .setExtras(extras)
                    .build());
        }
        host.getLogger().debug().log("Scheduling upload, millis", delayMillis);
    }

    /**
     * Cancels both.
     */
    final void cancel() {
        this.delayedUpload.cancel();
        JobScheduler scheduler = (JobScheduler) host.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a JobScheduler service, only the delayed task is armed or cleared.
        if (scheduler != null) {
            scheduler.cancel(getJobId());
        }
    }
}
