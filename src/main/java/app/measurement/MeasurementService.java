/*
 * Binder interface for a measurement service. Callers log events, set and read user properties and
 * conditional user properties, set the current screen and default event parameters, and pass app
 * metadata and consent. Every method can throw RemoteException. MeasurementServiceStub maps each
 * method to a fixed transaction code and reads the arguments in parameter order.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.internal.UserAttributeParcel;
import com.google.android.gms.measurement.internal.EventParcel;
import com.google.android.gms.measurement.internal.AppMetadata;

import java.util.List;

public interface MeasurementService extends IInterface
{
    void addConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty, AppMetadata appInfo) throws RemoteException;
    void sendConsentSettings(AppMetadata appInfo) throws RemoteException;
    void clearConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty) throws RemoteException;
    byte[] exportEventsAsBytes(EventParcel event, String appId) throws RemoteException;
    /**
     * Code 7 reads the metadata before the flag, so a sender must write them in that order.
     */
    List<UserAttributeParcel> getAllUserProperties(AppMetadata appInfo, boolean includeInternal) throws RemoteException;
    List<ConditionalUserPropertyParcel> getConditionalUserProperties(String appId, String origin, String prefix) throws RemoteException;
    List<ConditionalUserPropertyParcel> getConditionalUserPropertiesForApp(String origin, String prefix, AppMetadata appInfo) throws RemoteException;
    String getAppInstanceId(AppMetadata appInfo) throws RemoteException;
    /**
     * Code 14 reads the two strings, then the flag, then the metadata.
     */
    List<UserAttributeParcel> getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadata appInfo) throws RemoteException;
    /**
     * Code 15 reads three strings, then the boolean.
     */
    List<UserAttributeParcel> getUserPropertiesForApp(String appId, String origin, String prefix, boolean includeInternal) throws RemoteException;
    void logEvent(EventParcel event, AppMetadata appInfo) throws RemoteException;
    void logEventForApp(EventParcel event, String appId, String origin) throws RemoteException;
    /**
     * Code 10 reads the long first, then three strings in this order.
     */
    void setCurrentScreen(long screenId, String name, String screenClass, String appId) throws RemoteException;
    void handleAppInfo(AppMetadata appInfo) throws RemoteException;
    void resetAnalyticsData(AppMetadata appInfo) throws RemoteException;
    void setDefaultEventParameters(Bundle bundle, AppMetadata appInfo) throws RemoteException;
    void setUserProperty(UserAttributeParcel property, AppMetadata appInfo) throws RemoteException;
    /**
     * Code 4 carries only the metadata.
     */
    void unregisterListener(AppMetadata appInfo) throws RemoteException;
}
