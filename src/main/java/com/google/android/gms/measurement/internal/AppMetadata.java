/*
 * Carries the calling app's identity across the binder. The constructor or CREATOR fills five
 * public final fields, and writeToParcel writes them in the same order CREATOR reads them back,
 * with the boolean sent as an int.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The calling app as a parcel: package, Google app id, version, whether collection is enabled,
 * and its consent as a GCS string.
 */
public final class AppMetadata implements Parcelable {
    public static final Parcelable.Creator<AppMetadata> CREATOR = new Parcelable.Creator<AppMetadata>() {
        @Override
        public AppMetadata createFromParcel(Parcel parcel) {
            // Values are read in constructor order, which must match writeToParcel field for
            // field; reordering either side would shift every later value.
            return new AppMetadata(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public AppMetadata[] newArray(int size) {
            return new AppMetadata[size];
        }
    };

    public final String packageName;
    public final String gmpAppId;
    public final String appVersion;
    public final boolean measurementEnabled;
    public final String consent;

    public AppMetadata(String packageName, String gmpAppId, String appVersion, boolean enabled, String consent) {
        this.packageName = packageName;
        this.gmpAppId = gmpAppId;
        this.appVersion = appVersion;
        this.measurementEnabled = enabled;
        this.consent = consent;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are carried.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.gmpAppId);
        dest.writeString(this.appVersion);
        // Writes 1 for enabled and 0 otherwise; the reader treats any nonzero int as true.
        dest.writeInt(this.measurementEnabled ? 1 : 0);
        dest.writeString(this.consent);
    }
}
