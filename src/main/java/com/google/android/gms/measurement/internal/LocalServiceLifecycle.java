/*
 * Routes a host service's or job service's lifecycle calls into the measurement code. Each entry
 * point looks up the shared MeasurementHost from the owner context for logging. UPLOAD requests
 * are queued on the engine's worker through runAfterUpload, and that queued work calls back into
 * the owner to finish the job or handle the intent. Binding returns a MeasurementServiceBinder
 * only for the START action; every other bind, rebind and unbind call is just logged.
 */
package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.measurement.JobCallbacks;

/**
 * T must be both a Context, which getInstance needs, and JobCallbacks, which supplies jobFinished,
 * onStopJob and onHandleIntent for the queued upload work.
 */
public final class LocalServiceLifecycle<T extends Context & JobCallbacks> {
    private final T service;

    public LocalServiceLifecycle(T owner) {
        // The owner must not be null, because every method later passes it to getInstance or
        // MeasurementEngine.getInstance.
        Preconditions.checkNotNull(owner);
        service = owner;
    }

    /**
     * Looks the host up again on each call instead of caching it, and passes null for both extra
     * arguments.
     */
    private final MeasurementLogger getLogger() {
        return MeasurementHost.getInstance(service, null, null).getLogger();
    }

    @TargetApi(24)
    public final boolean onStartJob(JobParameters jobParameters) {
        MeasurementHost appMeasurement = MeasurementHost.getInstance(this.service, null, null);
        MeasurementLogger logger = appMeasurement.getLogger();
        // A job without an "action" extra gives null here, and the equals check below then treats
        // it as no match.
        String action = jobParameters.getExtras().getString("action");
        appMeasurement.getStartupMarker();
        logger.debug().log("Local AppMeasurementJobService called. action", action);
        if ("com.google.android.gms.measurement.UPLOAD".equals(action)) {
            runAfterUpload(() -> {
                logger.debug().log("AppMeasurementJobService processed last upload request.");
                // The job is reported finished through the owner only after the queued upload
                // runnable has run on the worker.
                service.jobFinished(jobParameters, false);
            });
        }
        // Returns true for every action, which tells JobScheduler the work goes on after this
        // method returns; for UPLOAD, the finish comes later from the queued runnable.
        return true;
    }

    /**
     * Every path returns Service.START_NOT_STICKY, so the system does not redeliver the intent
     * after killing the service. A null intent is logged and no work is queued.
     */
    public final int onStartCommand(Intent intent, int flags, int startId) {
        MeasurementHost appMeasurement = MeasurementHost.getInstance(this.service, null, null);
        MeasurementLogger logger = appMeasurement.getLogger();
        if (intent == null) {
            logger.warn().log("AppMeasurementService started with null intent");
            return Service.START_NOT_STICKY;
        }
        String action = intent.getAction();
        appMeasurement.getStartupMarker();
        logger.debug().log("Local AppMeasurementService called. startId, action", startId, action);
        if ("com.google.android.gms.measurement.UPLOAD".equals(action)) {
            runAfterUpload(() -> {
                // The intent is handed to onHandleIntent only when the owner's onStopJob(startId)
                // returns true; otherwise the queued work does nothing.
                if (service.onStopJob(startId)) {
                    logger.debug().log("Local AppMeasurementService processed last upload request. StartId", startId);
                    getLogger().debug().log("Completed wakeful intent.");
                    service.onHandleIntent(intent);
                }
            });
        }
        return Service.START_NOT_STICKY;
    }

    public final IBinder onBind(Intent intent) {
        if (intent == null) {
            this.getLogger().error().log("onBind called with null intent");
            return null;
        }
        String action = intent.getAction();
        // The same action string is returned by RemoteMeasurementClient.getStartServiceAction, so
        // a client binding with it gets a binder backed by the engine singleton.
        if ("com.google.android.gms.measurement.START".equals(action)) {
            return new MeasurementServiceBinder(MeasurementEngine.getInstance(this.service), null);
        }
        this.getLogger().warn().log("onBind received unknown action", action);
        return null;
    }

    public final void onDestroy() {
        MeasurementHost appMeasurement = MeasurementHost.getInstance(this.service, null, null);
        MeasurementLogger logger = appMeasurement.getLogger();
        appMeasurement.getStartupMarker();
        logger.debug().log("Local AppMeasurementService is shutting down");
    }

    public final void onCreate() {
        MeasurementHost appMeasurement = MeasurementHost.getInstance(service, null, null);
        MeasurementLogger logger = appMeasurement.getLogger();
        appMeasurement.getStartupMarker();
        logger.debug().log("Local AppMeasurementService is starting up");
    }

    /**
     * Only logs; no binder or state is changed on rebind.
     */
    public final void onRebind(Intent intent) {
        if (intent == null) {
            getLogger().error().log("onRebind called with null intent");
            return;
        }
        getLogger().debug().log("onRebind called. action", intent.getAction());
    }

    /**
     * The runnable runs on the engine's worker, wrapped so the engine's calls bracket it.
     */
    public final void runAfterUpload(Runnable runnable) {
        // The engine is looked up from the owner context on each call, so the runnable is queued
        // on that engine's scheduler.
        MeasurementEngine queue = MeasurementEngine.getInstance(service);
        queue.getScheduler().runOnWorker(new UploadAfterRunnable(this, queue, runnable));
    }

    public final boolean onUnbind(Intent intent) {
        if (intent == null) {
            getLogger().error().log("onUnbind called with null intent");
            // Returning true from Service.onUnbind asks the system to call onRebind for later
            // binds; the null-intent path returns the same value.
            return true;
        }
        getLogger().debug().log("onUnbind called for intent. action", intent.getAction());
        return true;
    }
}
