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
public final class o0OoO00O extends app.binder.InterfaceProxy implements app.measurement.MeasurementService {
    o0OoO00O(IBinder iBinder) {
        // This descriptor string names the remote interface this proxy talks to.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Calls that expect no result send through OooO0oo. Calls that read something back use
     * transactForResult and then read the reply parcel.
     */
    @Override
    public final void beginSession(w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        OooO0oo(20, parcel);
    }

    @Override
    public final void recordTimedEvent(long j, String str, String str2, String str3) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeLong(j);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        OooO0oo(10, parcel);
    }

    @Override
    public final void setDefaultConsent(Bundle bundle, w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, bundle);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        OooO0oo(19, parcel);
    }

    @Override
    public final List<m> getUserProperties(String str, String str2, boolean z, w consentSettingsParcel) throws RemoteException {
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
        List<m> createTypedArrayList = reply.createTypedArrayList(m.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void addConditionalUserProperty(OooO0OO_2 conditionalProperty, w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, conditionalProperty);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        OooO0oo(12, parcel);
    }

    @Override
    public final List<m> getUserPropertiesForApp(String str, String str2, String str3, boolean z) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(null);
        parcel.writeString(str2);
        parcel.writeString(str3);
        app.identifier.ParcelUtils.writeBoolean(parcel, z);
        Parcel reply = transactForResult(15, parcel);
        List<m> createTypedArrayList = reply.createTypedArrayList(m.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetAnalyticsData(w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        OooO0oo(18, parcel);
    }

    @Override
    public final String getAppInstanceId(w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        Parcel reply = transactForResult(11, parcel);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List<OooO0OO_2> getConditionalUserProperties(String str, String str2, String str3) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(null);
        parcel.writeString(str2);
        parcel.writeString(str3);
        Parcel reply = transactForResult(17, parcel);
        List<OooO0OO_2> createTypedArrayList = reply.createTypedArrayList(OooO0OO_2.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] exportEventsAsBytes(oo000o_2 rawEvent, String str) throws RemoteException {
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
    public final void setUserProperty(m property, w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, property);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        OooO0oo(2, parcel);
    }

    @Override
    public final void unregisterListener(w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        OooO0oo(4, parcel);
    }

    @Override
    public final List<OooO0OO_2> getConditionalUserPropertiesForApp(String str, String str2, w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        Parcel reply = transactForResult(16, parcel);
        List<OooO0OO_2> createTypedArrayList = reply.createTypedArrayList(OooO0OO_2.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void handleAppInfo(w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        OooO0oo(6, parcel);
    }

    @Override
    public final void logEvent(oo000o_2 rawEvent, w consentSettingsParcel) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, rawEvent);
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        OooO0oo(1, parcel);
    }

    @Override
    public final void logEventForApp(oo000o_2 rawEvent, String str, String str2) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, rawEvent);
        parcel.writeString(str);
        parcel.writeString(str2);
        OooO0oo(5, parcel);
    }

    @Override
    public final List<m> getAllUserProperties(w consentSettingsParcel, boolean z) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, consentSettingsParcel);
        app.identifier.ParcelUtils.writeBoolean(parcel, z);
        Parcel reply = transactForResult(7, parcel);
        List<m> createTypedArrayList = reply.createTypedArrayList(m.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void clearConditionalUserProperty(OooO0OO_2 conditionalProperty) throws RemoteException {
        Parcel parcel = newRequestParcel();
        app.identifier.ParcelUtils.writeParcelable(parcel, conditionalProperty);
        OooO0oo(13, parcel);
    }

    /**
     * Sends a call that answers nothing: the reply is only checked for an exception.
     */
    private void OooO0oo(int code, Parcel parcel) throws RemoteException {
        transactForResult(code, parcel).recycle();
    }
}
