package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account a Google sign-in gives back: its id, the ID token for the server and the email.
 */
public class GoogleSignInAccount implements Parcelable {

    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            return new GoogleSignInAccount(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    private final String id;
    private final String idToken;
    private final String email;

    public GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    /** The account's id. */
    public String getId() {
        return id;
    }

    /** The ID token for the server client id the options asked one for; null if none was asked. */
    public String getIdToken() {
        return idToken;
    }

    /** The email, when the options asked for it. */
    public String getEmail() {
        return email;
    }

    /** The key SignInStorage files this account and its options under. */
    public String getStorageKey() {
        return id;
    }

    /** This account as the JSON SignInStorage keeps. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("id", id);
            json.putOpt("tokenId", idToken);
            json.putOpt("email", email);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json.toString();
    }

    /** Reads back what {@link #toJson()} wrote. */
    public static GoogleSignInAccount fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.optString("id", null), object.optString("tokenId", null),
                object.optString("email", null));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(idToken);
        parcel.writeString(email);
    }
}
