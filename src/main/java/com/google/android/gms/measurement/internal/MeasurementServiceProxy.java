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
    MeasurementServiceProxy(IBinder iBinder) {
        // This descriptor string names the remote interface this proxy talks to.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Calls that expect no result go through send. Calls that read something back use
     * transactForResult and then read the reply parcel.
     */
    @Override
    public final void beginSession(AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        send(20, parcel);
    }

    @Override
    public final void recordTimedEvent(long j, String str, String str2, String str3) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeLong(j);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        send(10, parcel);
    }

    @Override
    public final void setDefaultConsent(Bundle bundle, AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, bundle);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        send(19, parcel);
    }

    @Override
    public final List<UserAttributeParcel> getUserProperties(String str, String str2, boolean z, AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        // The boolean goes through the ParcelUtils helper, not a raw Parcel write, so its wire form
        // follows that helper.
        app.identifier.ParcelUtils.writeBoolean(parcel, z);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        Parcel reply = transactForResult(14, parcel);
        // The reply is recycled only after the list is built from it. Reading a recycled Parcel
        // would touch storage that has already been released.
        List<UserAttributeParcel> createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void addConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty, AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, conditionalProperty);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        send(12, parcel);
    }

    @Override
    public final List<UserAttributeParcel> getUserPropertiesForApp(String str, String str2, String str3, boolean z) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(null);
        parcel.writeString(str2);
        parcel.writeString(str3);
        app.identifier.ParcelUtils.writeBoolean(parcel, z);
        Parcel reply = transactForResult(15, parcel);
        List<UserAttributeParcel> createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetAnalyticsData(AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        send(18, parcel);
    }

    @Override
    public final String getAppInstanceId(AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        Parcel reply = transactForResult(11, parcel);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List<ConditionalUserPropertyParcel> getConditionalUserProperties(String str, String str2, String str3) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(null);
        parcel.writeString(str2);
        parcel.writeString(str3);
        Parcel reply = transactForResult(17, parcel);
        List<ConditionalUserPropertyParcel> createTypedArrayList = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] exportEventsAsBytes(EventParcel rawEvent, String str) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, rawEvent);
        parcel.writeString(str);
        Parcel reply = transactForResult(9, parcel);
        // createByteArray returns null when the service wrote a null array, so callers may get
        // null here.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void setUserProperty(UserAttributeParcel property, AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, property);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        send(2, parcel);
    }

    @Override
    public final void unregisterListener(AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        send(4, parcel);
    }

    @Override
    public final List<ConditionalUserPropertyParcel> getConditionalUserPropertiesForApp(String str, String str2, AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        Parcel reply = transactForResult(16, parcel);
        List<ConditionalUserPropertyParcel> createTypedArrayList = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void handleAppInfo(AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        send(6, parcel);
    }

    @Override
    public final void logEvent(EventParcel rawEvent, AppMetadata consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, rawEvent);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        send(1, parcel);
    }

    @Override
    public final void logEventForApp(EventParcel rawEvent, String str, String str2) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, rawEvent);
        parcel.writeString(str);
        parcel.writeString(str2);
        send(5, parcel);
    }

    @Override
    public final List<UserAttributeParcel> getAllUserProperties(AppMetadata consentSettingsParcel, boolean z) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        app.identifier.ParcelUtils.writeBoolean(parcel, z);
        Parcel reply = transactForResult(7, parcel);
        List<UserAttributeParcel> createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void clearConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, conditionalProperty);
        send(13, parcel);
    }

    /**
     * Sends a call that answers nothing: the reply is only checked for an exception.
     */
    private void send(int code, Parcel parcel) throws RemoteException {
        transactForResult(code, parcel).recycle();
    }
}
