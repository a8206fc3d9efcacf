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
    private LocalServiceLifecycle<AppMeasurementService> OooO00o;

    private LocalServiceLifecycle<AppMeasurementService> OooO00o() {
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
    public int onStartCommand(Intent intent, int flags, int startId) {
        return OooO00o().OooO00o(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return OooO00o().OooO0O0(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return OooO00o().OooOO0(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        OooO00o().OooO0oO(intent);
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
