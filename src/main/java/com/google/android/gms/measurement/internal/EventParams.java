/*
 * Wraps an event's parameter bundle so it can cross a parcel. The CREATOR rebuilds it by reading a
 * bundle with this class's loader, and writeToParcel writes that same single bundle, so the two
 * must stay in step.
 */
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

    private final Bundle bundle;

    public EventParams(Bundle bundle) {
        // A null bundle becomes an empty one, so toString, toBundle and writeToParcel never see
        // null.
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.bundle);
    }
}
