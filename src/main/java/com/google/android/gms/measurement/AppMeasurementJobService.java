/*
 * Android job service that forwards creation, destruction and job starts to a lazily made
 * LocalServiceLifecycle; the JobCallbacks methods for intents and start ids are not supported
 * here.
 */
package com.google.android.gms.measurement;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import com.google.android.gms.measurement.internal.LocalServiceLifecycle;

/**
 * The app's measurement job service: the upload job scheduled by the engine runs here.
 */
public final class AppMeasurementJobService extends JobService implements app.measurement.JobCallbacks {
    private LocalServiceLifecycle<AppMeasurementJobService> lifecycle;

    /**
     * Created on first use, so onCreate, onStartJob and onDestroy share one lifecycle object per
     * service instance.
     */
    private LocalServiceLifecycle<AppMeasurementJobService> getLifecycle() {
        if (this.lifecycle == null) {
            this.lifecycle = new LocalServiceLifecycle<>(this);
        }
        return this.lifecycle;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getLifecycle().onCreate();
    }

    @Override
    public void onDestroy() {
        // The lifecycle is torn down before the platform's own onDestroy runs.
        getLifecycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return getLifecycle().onStartJob(params);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the scheduler not to reschedule a stopped job.
        return false;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onStopJob(int startId) {
        throw new UnsupportedOperationException();
    }
}
