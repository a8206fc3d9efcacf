package com.google.android.gms.measurement;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;
import app.measurement.JobCallbacks;
import com.google.android.gms.measurement.internal.LocalServiceLifecycle;

/**
 * The app's own measurement service: it runs uploads (action UPLOAD) and is bound (action START)
 * by the engine's service client when Play services' service is not there.
 */
public final class AppMeasurementService extends Service implements JobCallbacks {
    private LocalServiceLifecycle<AppMeasurementService> lifecycle;

    private LocalServiceLifecycle<AppMeasurementService> getLifecycle() {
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
        getLifecycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return getLifecycle().onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return getLifecycle().onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return getLifecycle().onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        getLifecycle().onRebind(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }

    /**
     * A service is stopped by start id: true when this was the last start.
     */
    @Override
    public boolean onStopJob(int startId) {
        return stopSelfResult(startId);
    }

    @Override
    public void jobFinished(JobParameters params, boolean needsReschedule) {
        throw new UnsupportedOperationException();
    }
}
