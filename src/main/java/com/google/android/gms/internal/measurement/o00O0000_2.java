package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrap.CertificateWrapper;

/**
 * The measurement engine as the client sees it: the module that DynamiteModule loads. Objects
 * (context, activity, property value) travel wrapped; answers come back through a result receiver.
 */
public interface o00O0000_2 extends IInterface {
    void initialize(CertificateWrapper context, String origin, String customAppId, Bundle params, long timestamp);

    void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromUser, long timestamp);

    void setUserProperty(String origin, String name, CertificateWrapper value, boolean fromUser, long timestamp);

    void getUserProperties(String origin, String name, boolean includeInternal, o00O000_2 result);

    void getMaxUserProperties(String origin, o00O000_2 result);

    void generateEventId(o00O000_2 result);

    void getAppInstanceId(o00O000_2 result);

    void getCurrentScreenName(o00O000_2 result);

    void getCurrentScreenClass(o00O000_2 result);

    void getGmpAppId(o00O000_2 result);

    void setConditionalUserProperty(Bundle property, long timestamp);

    void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams);

    void getConditionalUserProperties(String origin, String prefix, o00O000_2 result);

    void setCurrentScreen(CertificateWrapper activity, String screenName, String screenClass, long timestamp);

    void setMeasurementEnabled(boolean enabled, long timestamp);

    void beginSession(String origin, long timestamp);

    void clearConditionalUserProperties(String origin, long timestamp);

    void logHealthData(int level, String message, CertificateWrapper first, CertificateWrapper second, CertificateWrapper third);

    void registerOnMeasurementEventListener(o0oOO listener) throws RemoteException;

    void unregisterOnMeasurementEventListener(o0oOO listener) throws RemoteException;

    void onActivityCreated(CertificateWrapper activity, Bundle savedInstanceState, long timestamp);

    void onActivityStarted(CertificateWrapper activity, long timestamp);

    void onActivityResumed(CertificateWrapper activity, long timestamp);

    void onActivityPaused(CertificateWrapper activity, long timestamp);

    void onActivityStopped(CertificateWrapper activity, long timestamp);

    void onActivityDestroyed(CertificateWrapper activity, long timestamp);

    void onActivitySaveInstanceState(CertificateWrapper activity, o00O000_2 result, long timestamp);
}
