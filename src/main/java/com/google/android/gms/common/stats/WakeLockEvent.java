/*
 * Holds the values of one wake-lock event and writes them to a parcel as a single object. Each
 * value goes in under its own field id inside an object header.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;

import java.util.List;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

/**
 * One wake-lock acquire or release, as the stats service of Play services receives it.
 */
public final class WakeLockEvent extends AbstractSafeParcelable {
    private final long timeMillis;
    private final int eventType;
    private final String wakeLockName;
    private final int wakeLockType;
    private final List<String> callingPackages;
    private final String eventKey;
    private final long elapsedRealtime;
    private final int deviceState;
    private final String secondaryWakeLockName;
    private final String hostPackage;
    private final float beginPowerPercentage;
    private final long timeout;
    private final String codePackage;
    private final boolean acquiredWithTimeout;

    /**
     * Stores every argument as given; the callingPackages list is kept by reference, so later
     * changes to it by the caller show up in what is written.
     */
    public WakeLockEvent(long timeMillis, int eventType, String wakeLockName, int wakeLockType,
            List<String> callingPackages, String eventKey, long elapsedRealtime, int deviceState,
            String secondaryWakeLockName, String hostPackage, float beginPowerPercentage,
            long timeout, String codePackage, boolean acquiredWithTimeout) {
        this.timeMillis = timeMillis;
        this.eventType = eventType;
        this.wakeLockName = wakeLockName;
        this.wakeLockType = wakeLockType;
        this.callingPackages = callingPackages;
        this.eventKey = eventKey;
        this.elapsedRealtime = elapsedRealtime;
        this.deviceState = deviceState;
        this.secondaryWakeLockName = secondaryWakeLockName;
        this.hostPackage = hostPackage;
        this.beginPowerPercentage = beginPowerPercentage;
        this.timeout = timeout;
        this.codePackage = codePackage;
        this.acquiredWithTimeout = acquiredWithTimeout;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is what finishObjectHeader needs to close the object, so
        // every field write must come between these two calls.
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Field ids run 2, 4, 5, 6, 8 and 10 to 18; ids 1, 3, 7 and 9 are not written, and the
        // order of the calls is not the order of the ids.
        ParcelWriter.writeLong(parcel, 2, timeMillis);
        ParcelWriter.writeString(parcel, 4, wakeLockName, false);
        ParcelWriter.writeInt(parcel, 5, wakeLockType);
        ParcelWriter.writeStringList(parcel, 6, callingPackages, false);
        ParcelWriter.writeLong(parcel, 8, elapsedRealtime);
        ParcelWriter.writeString(parcel, 10, hostPackage, false);
        // eventType goes in as field 11, after the names and packages, even though the constructor
        // takes it second.
        ParcelWriter.writeInt(parcel, 11, eventType);
        ParcelWriter.writeString(parcel, 12, eventKey, false);
        ParcelWriter.writeString(parcel, 13, secondaryWakeLockName, false);
        ParcelWriter.writeInt(parcel, 14, deviceState);
        ParcelWriter.writeLong(parcel, 16, timeout);
        ParcelWriter.writeString(parcel, 17, codePackage, false);
        ParcelWriter.writeBoolean(parcel, 18, acquiredWithTimeout);
        // beginPowerPercentage is written last as field 15, after field 18; it is matched by its
        // id, not by its position.
        ParcelWriter.writeFloat(parcel, 15, beginPowerPercentage);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
