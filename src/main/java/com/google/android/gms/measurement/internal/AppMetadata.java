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
            return new AppMetadata(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public AppMetadata[] newArray(int size) {
            return new AppMetadata[size];
        }
    };

    public final String OooOO0;
    public final String OooOO0O;
    public final String OooOO0o;
    public final boolean OooOOO0;
    public final String OooOOO;

    public AppMetadata(String packageName, String gmpAppId, String appVersion, boolean enabled, String consent) {
        this.OooOO0 = packageName;
        this.OooOO0O = gmpAppId;
        this.OooOO0o = appVersion;
        this.OooOOO0 = enabled;
        this.OooOOO = consent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OooOO0);
        dest.writeString(this.OooOO0O);
        dest.writeString(this.OooOO0o);
        dest.writeInt(this.OooOOO0 ? 1 : 0);
        dest.writeString(this.OooOOO);
    }
}
