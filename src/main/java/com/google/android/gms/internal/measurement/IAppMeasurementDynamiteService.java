/*
 * MeasurementClient's own methods reach this engine only through queued tasks, except the two
 * listener calls, which it first tries directly on the caller's thread. Calls taking a
 * BundleReceiver return nothing directly: the engine answers into the receiver while the client
 * blocks on it with a timeout.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrap.CertificateWrapper;

/**
 * The measurement engine as the client sees it: the module that DynamiteModule loads. Objects
 * (context, activity, property value) travel wrapped; answers come back through a result receiver.
 */
public interface IAppMeasurementDynamiteService extends IInterface {
    void initialize(CertificateWrapper context, String origin, String customAppId, Bundle params, long timestamp);

    void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromUser, long timestamp);

    void setUserProperty(String origin, String name, CertificateWrapper value, boolean fromUser, long timestamp);

    /**
     * The client waits up to 5000 ms; a missing or empty bundle becomes an empty map, and values
     * other than Double, Long and String are dropped.
     */
    void getUserProperties(String origin, String name, boolean includeInternal, BundleReceiver result);

    /**
     * The client waits up to 10000 ms and falls back to 25 when no Integer arrives.
     */
    void getMaxUserProperties(String origin, BundleReceiver result);

    /**
     * If no Long comes back within 500 ms, the client makes up a random id locally.
     */
    void generateEventId(BundleReceiver result);

    void getAppInstanceId(BundleReceiver result);

    void getCurrentScreenName(BundleReceiver result);

    void getCurrentScreenClass(BundleReceiver result);

    void getGmpAppId(BundleReceiver result);

    void setConditionalUserProperty(Bundle property, long timestamp);

    void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams);

    void getConditionalUserProperties(String origin, String prefix, BundleReceiver result);

    void setCurrentScreen(CertificateWrapper activity, String screenName, String screenClass, long timestamp);

    void setMeasurementEnabled(boolean enabled, long timestamp);

    void beginSession(String origin, long timestamp);

    void clearConditionalUserProperties(String origin, long timestamp);

    void logHealthData(int level, String message, CertificateWrapper first, CertificateWrapper second, CertificateWrapper third);

    /**
     * Only the two listener calls declare RemoteException; the client catches it, with several
     * runtime exceptions, and retries the call as a queued task.
     */
    void registerOnMeasurementEventListener(EventListenerProxy listener) throws RemoteException;

    void unregisterOnMeasurementEventListener(EventListenerProxy listener) throws RemoteException;

    void onActivityCreated(CertificateWrapper activity, Bundle savedInstanceState, long timestamp);

    void onActivityStarted(CertificateWrapper activity, long timestamp);

    void onActivityResumed(CertificateWrapper activity, long timestamp);

    void onActivityPaused(CertificateWrapper activity, long timestamp);

    void onActivityStopped(CertificateWrapper activity, long timestamp);

    void onActivityDestroyed(CertificateWrapper activity, long timestamp);

    void onActivitySaveInstanceState(CertificateWrapper activity, BundleReceiver result, long timestamp);
}
