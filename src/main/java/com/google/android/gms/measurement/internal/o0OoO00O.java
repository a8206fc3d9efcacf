package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

/**
 * Binder proxy for the measurement service. Each method writes its arguments in a fixed order
 * under a numeric transaction code. The service must read them back in that same order.
 */
public final class o0OoO00O extends com.google.android.gms.internal.measurement.o000OO_2 implements app.measurement.OooO_2 {
    o0OoO00O(IBinder iBinder) {
        // This descriptor string names the remote interface this proxy talks to.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Calls that expect no result send through OooO0oo. Calls that read something back use OooO0Oo
     * and then read the reply parcel.
     */
    @Override
    public final void OooOO0o(w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        OooO0oo(20, parcel);
    }

    @Override
    public final void OooOOO0(long j, String str, String str2, String str3) {
        Parcel parcel = OooO0OO();
        parcel.writeLong(j);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        OooO0oo(10, parcel);
    }

    @Override
    public final void OooOOOo(Bundle bundle, w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, bundle);
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        OooO0oo(19, parcel);
    }

    @Override
    public final List<m> OooOOo0(String str, String str2, boolean z, w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        parcel.writeString(str);
        parcel.writeString(str2);
        // The boolean goes through the o0000OO0_2 helper, not a raw Parcel write, so its wire form
        // follows that helper.
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0OO(parcel, z);
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        Parcel reply = OooO0Oo(14, parcel);
        // The reply is recycled only after the list is built from it. Reading a recycled Parcel
        // would touch storage that has already been released.
        List<m> createTypedArrayList = reply.createTypedArrayList(m.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void OooOo00(OooO0OO_2 conditionalProperty, w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, conditionalProperty);
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        OooO0oo(12, parcel);
    }

    @Override
    public final List<m> OooOo0o(String str, String str2, String str3, boolean z) {
        Parcel parcel = OooO0OO();
        parcel.writeString(null);
        parcel.writeString(str2);
        parcel.writeString(str3);
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0OO(parcel, z);
        Parcel reply = OooO0Oo(15, parcel);
        List<m> createTypedArrayList = reply.createTypedArrayList(m.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void OooOoo0(w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        OooO0oo(18, parcel);
    }

    @Override
    public final String Oooo000(w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        Parcel reply = OooO0Oo(11, parcel);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List<OooO0OO_2> Oooo0oO(String str, String str2, String str3) {
        Parcel parcel = OooO0OO();
        parcel.writeString(null);
        parcel.writeString(str2);
        parcel.writeString(str3);
        Parcel reply = OooO0Oo(17, parcel);
        List<OooO0OO_2> createTypedArrayList = reply.createTypedArrayList(OooO0OO_2.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] OoooO00(oo000o_2 rawEvent, String str) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, rawEvent);
        parcel.writeString(str);
        Parcel reply = OooO0Oo(9, parcel);
        // createByteArray returns null when the service wrote a null array, so callers may get
        // null here.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void OoooO0O(m property, w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, property);
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        OooO0oo(2, parcel);
    }

    @Override
    public final void OoooOo0(w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        OooO0oo(4, parcel);
    }

    @Override
    public final List<OooO0OO_2> OoooOoO(String str, String str2, w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        parcel.writeString(str);
        parcel.writeString(str2);
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        Parcel reply = OooO0Oo(16, parcel);
        List<OooO0OO_2> createTypedArrayList = reply.createTypedArrayList(OooO0OO_2.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void OooooO0(w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        OooO0oo(6, parcel);
    }

    @Override
    public final void ooOO(oo000o_2 rawEvent, w consentSettingsParcel) {
        Parcel parcel = OooO0OO();
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, rawEvent);
        com.google.android.gms.internal.measurement.o0000OO0_2.OooO0Oo(parcel, consentSettingsParcel);
        OooO0oo(1, parcel);
    }
}
