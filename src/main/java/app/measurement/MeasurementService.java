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
    byte[] exportEventsAsBytes(oo000o_2 event, String appId) throws RemoteException;
    List<m> getAllUserProperties(w appInfo, boolean includeInternal) throws RemoteException;
    List<OooO0OO_2> getConditionalUserProperties(String appId, String origin, String prefix) throws RemoteException;
    List<OooO0OO_2> getConditionalUserPropertiesForApp(String origin, String prefix, w appInfo) throws RemoteException;
    String getAppInstanceId(w appInfo) throws RemoteException;
    List<m> getUserProperties(String origin, String prefix, boolean includeInternal, w appInfo) throws RemoteException;
    List<m> getUserPropertiesForApp(String appId, String origin, String prefix, boolean includeInternal) throws RemoteException;
    void logEvent(oo000o_2 event, w appInfo) throws RemoteException;
    void logEventForApp(oo000o_2 event, String appId, String origin) throws RemoteException;
    /**
     * The long argument travels first on the wire, ahead of the three strings.
     */
    void recordTimedEvent(long screenId, String name, String screenClass, String appId) throws RemoteException;
    void handleAppInfo(w appInfo) throws RemoteException;
    void resetAnalyticsData(w appInfo) throws RemoteException;
    void setDefaultConsent(Bundle bundle, w appInfo) throws RemoteException;
    void setUserProperty(m property, w appInfo) throws RemoteException;
    void unregisterListener(w appInfo) throws RemoteException;
}
