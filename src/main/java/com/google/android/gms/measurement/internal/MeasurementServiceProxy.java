/*
 * Implements MeasurementService over the IBinder given to the constructor, which passes the binder
 * and the descriptor to InterfaceProxy. Parcelables and booleans are written through ParcelUtils,
 * while strings, longs and byte arrays use Parcel's own methods, so the service side needs
 * matching readers. Each method here uses a transaction code no other method in the class uses,
 * which is how the service tells the calls apart. Methods with results read the reply before
 * recycling it, and list-returning calls may return null.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder proxy for the measurement service. Each method writes its arguments in a fixed order
 * under a numeric transaction code. The service must read them back in that same order.
 */
public final class MeasurementServiceProxy extends app.binder.InterfaceProxy implements app.measurement.MeasurementService {
    MeasurementServiceProxy(IBinder binder) {
        // This descriptor string names the remote interface this proxy talks to.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Calls that expect no result go through send. Calls that read something back use
     * transactForResult and then read the reply parcel.
     */
    @Override
    public final void sendConsentSettings(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        // Code 20 with the metadata as its only argument; nothing is read back.
        send(20, parcel);
    }

    @Override
    public final void setCurrentScreen(long screenId, String name, String screenClass, String appId) throws RemoteException {
        Parcel parcel = newRequestParcel();
        // The long goes first, then the three strings. Parcel.writeString accepts null, which is
        // how MeasurementServiceClient.sendCurrentScreen reports that no screen is shown.
        parcel.writeLong(screenId);
        parcel.writeString(name);
        parcel.writeString(screenClass);
        parcel.writeString(appId);
        send(10, parcel);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        // The Bundle goes through the same parcelable helper as the metadata and is written before
        // it.
        app.identifier.ParcelUtils.writeParcelable(parcel, bundle);
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        send(19, parcel);
    }

    @Override
    public final List<UserAttributeParcel> getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        // The boolean goes through the ParcelUtils helper, not a raw Parcel write, so its wire form
        // follows that helper.
        app.identifier.ParcelUtils.writeBoolean(parcel, includeInternal);
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        // Code 14. createTypedArrayList yields null instead of a list if the service wrote a null
        // list.
        Parcel reply = transactForResult(14, parcel);
        // The reply is recycled only after the list is built from it. Reading a recycled Parcel
        // would touch storage that has already been released.
        List<UserAttributeParcel> properties = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final void addConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        // Code 12: the property first, then the metadata.
        app.identifier.ParcelUtils.writeParcelable(parcel, conditionalProperty);
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        send(12, parcel);
    }

    @Override
    public final List<UserAttributeParcel> getUserPropertiesForApp(String appId, String origin, String prefix, boolean includeInternal) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(prefix);
        app.identifier.ParcelUtils.writeBoolean(parcel, includeInternal);
        // Code 15 is answered with a user property list, read the same way as in
        // getUserProperties.
        Parcel reply = transactForResult(15, parcel);
        List<UserAttributeParcel> properties = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final void resetAnalyticsData(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        // Code 18 with only the metadata; no result is read.
        send(18, parcel);
    }

    @Override
    public final String getAppInstanceId(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        Parcel reply = transactForResult(11, parcel);
        // readString returns null if the service wrote a null string, so callers can get null
        // here.
        String appInstanceId = reply.readString();
        reply.recycle();
        return appInstanceId;
    }

    @Override
    public final List<ConditionalUserPropertyParcel> getConditionalUserProperties(String appId, String origin, String prefix) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(prefix);
        // Code 17. Unlike getConditionalUserPropertiesForApp (code 16), no metadata follows the
        // strings.
        Parcel reply = transactForResult(17, parcel);
        List<ConditionalUserPropertyParcel> properties = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final byte[] exportEventsAsBytes(EventParcel rawEvent, String appId) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, rawEvent);
        // The app id follows the event as a plain string.
        parcel.writeString(appId);
        Parcel reply = transactForResult(9, parcel);
        // createByteArray returns null when the service wrote a null array, so callers may get
        // null here.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public final void setUserProperty(UserAttributeParcel property, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, property);
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        // Code 2 uses the same two-parcelable layout that logEvent uses under code 1.
        send(2, parcel);
    }

    @Override
    public final void unregisterListener(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        // Code 4 with the metadata only.
        send(4, parcel);
    }

    @Override
    public final List<ConditionalUserPropertyParcel> getConditionalUserPropertiesForApp(String origin, String prefix, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        // Code 16: two strings and then the metadata, answered with conditional properties;
        // MeasurementServiceClient.clearConditionalUserProperties relies on this call.
        Parcel reply = transactForResult(16, parcel);
        List<ConditionalUserPropertyParcel> properties = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final void handleAppInfo(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        // Code 6 with the metadata only.
        send(6, parcel);
    }

    @Override
    public final void logEvent(EventParcel rawEvent, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, rawEvent);
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        // Code 1; MeasurementServiceClient.dispatchEvent sends events through this call.
        send(1, parcel);
    }

    @Override
    public final void logEventForApp(EventParcel rawEvent, String appId, String origin) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, rawEvent);
        parcel.writeString(appId);
        parcel.writeString(origin);
        // Code 5: the event is followed by app id and origin strings instead of metadata.
        send(5, parcel);
    }

    @Override
    public final List<UserAttributeParcel> getAllUserProperties(AppMetadata appMetadata, boolean includeInternal) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, appMetadata);
        // Here the metadata comes before the boolean, the reverse of getUserProperties, where the
        // boolean precedes the metadata.
        app.identifier.ParcelUtils.writeBoolean(parcel, includeInternal);
        Parcel reply = transactForResult(7, parcel);
        List<UserAttributeParcel> properties = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final void clearConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, conditionalProperty);
        // Code 13; MeasurementServiceClient.clearConditionalUserProperties calls it once per
        // stored property.
        send(13, parcel);
    }

    /**
     * Sends a call that answers nothing: the reply is only checked for an exception.
     */
    private void send(int code, Parcel parcel) throws RemoteException {
        // Recycling right away returns the reply parcel to Parcel's pool. An exception from
        // transactForResult propagates to the caller and skips the recycle.
        transactForResult(code, parcel).recycle();
    }
}
