package com.google.android.gms.measurement;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import com.google.android.gms.measurement.internal.LocalServiceLifecycle;

/**
 * The app's measurement job service: the upload job scheduled by the engine runs here.
 */
public final class AppMeasurementJobService extends JobService implements app.measurement.JobCallbacks {
    private LocalServiceLifecycle<AppMeasurementJobService> OooO00o;

    private LocalServiceLifecycle<AppMeasurementJobService> OooO00o() {
        if (this.OooO00o == null) {
            this.OooO00o = new LocalServiceLifecycle<>(this);
        }
        return this.OooO00o;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OooO00o().OooO0o0();
    }

    @Override
    public void onDestroy() {
        OooO00o().OooO0o();
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return OooO00o().OooO(params);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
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
