package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters of one event as a parcel. The bundle is kept private; readers get copies.
 */
public final class EventParams implements Parcelable {
    public static final Parcelable.Creator<EventParams> CREATOR = new Parcelable.Creator<EventParams>() {
        @Override
        public EventParams createFromParcel(Parcel parcel) {
            return new EventParams(parcel.readBundle(EventParams.class.getClassLoader()));
        }

        @Override
        public EventParams[] newArray(int size) {
            return new EventParams[size];
        }
    };

    private final Bundle OooOO0;

    public EventParams(Bundle bundle) {
        this.OooOO0 = bundle == null ? new Bundle() : bundle;
    }

    public final Bundle OooOOOo() {
        return new Bundle(this.OooOO0);
    }

    @Override
    public final String toString() {
        return this.OooOO0.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.OooOO0);
    }
}
