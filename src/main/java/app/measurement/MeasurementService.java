package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.OooO0OO_2;
import com.google.android.gms.measurement.internal.m;
import com.google.android.gms.measurement.internal.oo000o_2;
import com.google.android.gms.measurement.internal.w;

import java.util.List;

/**
 * Measurement Binder interface. The stub maps each transaction code to one of these methods and
 * reads arguments in parameter order.
 */
public interface MeasurementService extends IInterface
{
    void addConditionalUserProperty(OooO0OO_2 conditionalProperty, w appInfo) throws RemoteException;
    void beginSession(w appInfo) throws RemoteException;
    void clearConditionalUserProperty(OooO0OO_2 conditionalProperty) throws RemoteException;
    byte[] exportEventsAsBytes(oo000o_2 event, String s) throws RemoteException;
    List<m> getAllUserProperties(w appInfo, boolean v) throws RemoteException;
    List<OooO0OO_2> getConditionalUserProperties(String s, String s1, String v) throws RemoteException;
    List<OooO0OO_2> getConditionalUserPropertiesForApp(String s, String s1, w appInfo) throws RemoteException;
    String getAppInstanceId(w appInfo) throws RemoteException;
    List<m> getUserProperties(String s, String s1, boolean v, w appInfo) throws RemoteException;
    List<m> getUserPropertiesForApp(String s, String s1, String s2, boolean v) throws RemoteException;
    void logEvent(oo000o_2 event, w appInfo) throws RemoteException;
    void logEventForApp(oo000o_2 event, String s, String s1) throws RemoteException;
    /**
     * The long argument travels first on the wire, ahead of the three strings.
     */
    void recordTimedEvent(long v, String s, String s1, String s2) throws RemoteException;
    void handleAppInfo(w appInfo) throws RemoteException;
    void resetAnalyticsData(w appInfo) throws RemoteException;
    void setDefaultConsent(Bundle bundle, w appInfo) throws RemoteException;
    void setUserProperty(m m, w appInfo) throws RemoteException;
    void unregisterListener(w appInfo) throws RemoteException;
}
