package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import auth.signin.SignInConfigurationCreator;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

/**
 * A sign-in request as it travels to the hub and on to Play services: the calling package and its
 * options. Field ids 2 and 5 must match SignInConfigurationCreator.
 */
public final class SignInConfiguration extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SignInConfiguration> CREATOR = new SignInConfigurationCreator();

    private final String packageName;
    private final GoogleSignInOptions options;

    public SignInConfiguration(String packageName, GoogleSignInOptions options) {
        this.packageName = packageName;
        this.options = options;
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, packageName, false);
        ParcelWriter.writeParcelable(parcel, 5, options, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
