package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.internal.UserAttributeParcel;
import com.google.android.gms.measurement.internal.EventParcel;
import com.google.android.gms.measurement.internal.AppMetadata;

import java.util.List;

/**
 * Measurement Binder interface. The stub maps each transaction code to one of these methods and
 * reads arguments in parameter order.
 */
public interface MeasurementService extends IInterface
{
    void addConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty, AppMetadata appInfo) throws RemoteException;
    void beginSession(AppMetadata appInfo) throws RemoteException;
    void clearConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty) throws RemoteException;
    byte[] exportEventsAsBytes(EventParcel event, String s) throws RemoteException;
    List<UserAttributeParcel> getAllUserProperties(AppMetadata appInfo, boolean v) throws RemoteException;
    List<ConditionalUserPropertyParcel> getConditionalUserProperties(String s, String s1, String v) throws RemoteException;
    List<ConditionalUserPropertyParcel> getConditionalUserPropertiesForApp(String s, String s1, AppMetadata appInfo) throws RemoteException;
    String getAppInstanceId(AppMetadata appInfo) throws RemoteException;
    List<UserAttributeParcel> getUserProperties(String s, String s1, boolean v, AppMetadata appInfo) throws RemoteException;
    List<UserAttributeParcel> getUserPropertiesForApp(String s, String s1, String s2, boolean v) throws RemoteException;
    void logEvent(EventParcel event, AppMetadata appInfo) throws RemoteException;
    void logEventForApp(EventParcel event, String s, String s1) throws RemoteException;
    /**
     * The long argument travels first on the wire, ahead of the three strings.
     */
    void recordTimedEvent(long v, String s, String s1, String s2) throws RemoteException;
    void handleAppInfo(AppMetadata appInfo) throws RemoteException;
    void resetAnalyticsData(AppMetadata appInfo) throws RemoteException;
    void setDefaultConsent(Bundle bundle, AppMetadata appInfo) throws RemoteException;
    void setUserProperty(UserAttributeParcel m, AppMetadata appInfo) throws RemoteException;
    void unregisterListener(AppMetadata appInfo) throws RemoteException;
}
