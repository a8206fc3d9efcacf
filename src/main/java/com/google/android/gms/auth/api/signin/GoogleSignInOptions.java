/*
 * Describes what a Google sign-in requests: a sorted set of scope strings, whether an ID token is
 * wanted, the server client id it is for, and a log session id. Builder collects these and build()
 * freezes them. The same four fields travel through a Parcel (writeToParcel and CREATOR) and
 * through JSON (toJson and fromJson), and equals and hashCode cover all four.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import app.api.Api;
import auth.signin.HashBuilder;

/**
 * What a Google sign-in asks for: its scopes, and an ID token for a server client id.
 */
public class GoogleSignInOptions implements Api.ApiOptions, Parcelable {

    /** The default sign-in: the account's id and basic profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestScope("openid").requestScope("profile").build();

    /**
     * Rebuilds options from a Parcel by reading the values in the exact order writeToParcel wrote
     * them: scope list, id-token flag as an int, server client id, log session id.
     */
    public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new Parcelable.Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel parcel) {
            List<String> scopes = parcel.createStringArrayList();
            // Java evaluates arguments left to right, so readInt runs before the two readString
            // calls; reordering the arguments would shift every read. Any nonzero int counts as
            // true.
            return new GoogleSignInOptions(new TreeSet<>(scopes), parcel.readInt() != 0, parcel.readString(), parcel.readString());
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    /**
     * Sorted and duplicate-free, so request order never matters: requestEmail() then
     * requestIdToken(id) yields [email, openid], the same as the reverse order.
     */
    private final TreeSet<String> scopes;
    private final boolean idTokenRequested;
    private final String serverClientId;
    private final String logSessionId;

    private GoogleSignInOptions(TreeSet<String> scopes, boolean idTokenRequested, String serverClientId, String logSessionId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.logSessionId = logSessionId;
    }

    public List<String> getScopes() {
        // Copies the set into a fresh list, so callers get sorted order and cannot change these
        // options through the returned list.
        return Collections.unmodifiableList(new ArrayList<>(scopes));
    }

    public boolean isIdTokenRequested() {
        return idTokenRequested;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    /** These options as the JSON SignInStorage keeps. */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("scopes", new JSONArray(scopes));
            json.put("idTokenRequested", idTokenRequested);
            // putOpt skips null values, so a missing id leaves its key out; fromJson's optString
            // with a null fallback turns that absence back into null.
            json.putOpt("serverClientId", serverClientId);
            json.putOpt("logSessionId", logSessionId);
            return json.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads back what {@link #toJson()} wrote. */
    public static GoogleSignInOptions fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // getJSONArray and getBoolean throw JSONException when their key is missing, so scopes and
        // idTokenRequested are required while the two ids are optional.
        JSONArray array = object.getJSONArray("scopes");
        TreeSet<String> scopes = new TreeSet<>();
        for (int i = 0; i < array.length(); i++) {
            scopes.add(array.getString(i));
        }
        return new GoogleSignInOptions(scopes, object.getBoolean("idTokenRequested"),
                object.optString("serverClientId", null), object.optString("logSessionId", null));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GoogleSignInOptions)) {
            return false;
        }
        GoogleSignInOptions that = (GoogleSignInOptions) other;
        return scopes.equals(that.scopes) && idTokenRequested == that.idTokenRequested
                && Objects.equals(serverClientId, that.serverClientId) && Objects.equals(logSessionId, that.logSessionId);
    }

    @Override
    public int hashCode() {
        return new HashBuilder().append(scopes).appendBoolean(idTokenRequested).append(serverClientId).append(logSessionId).getHash();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must stay in step with createFromParcel: scopes as a sorted list, the flag
        // as 1 or 0, then the two ids.
        parcel.writeStringList(new ArrayList<>(scopes));
        parcel.writeInt(idTokenRequested ? 1 : 0);
        parcel.writeString(serverClientId);
        parcel.writeString(logSessionId);
    }

    /** Builds options, from scratch or from a copy of other options. */
    public static final class Builder {
        private final TreeSet<String> scopes;
        private boolean idTokenRequested;
        private String serverClientId;
        private String logSessionId;

        public Builder() {
            scopes = new TreeSet<>();
        }

        public Builder(GoogleSignInOptions options) {
            scopes = new TreeSet<>(options.scopes);
            idTokenRequested = options.idTokenRequested;
            serverClientId = options.serverClientId;
            logSessionId = options.logSessionId;
        }

        /**
         * Private, so outside code adds scopes only through requestIdToken, requestEmail and
         * requestScopes; the outer class's DEFAULT_SIGN_IN can still reach it.
         */
        private Builder requestScope(String scope) {
            scopes.add(scope);
            return this;
        }

        /** Asks for an ID token for this server client id; one set of options serves one server. */
        public Builder requestIdToken(String serverClientId) {
            app.binder.Preconditions.checkNotEmpty(serverClientId);
            // Calling again with the same id passes; only a different id fails the check.
            app.binder.Preconditions.checkArgument(this.serverClientId == null || this.serverClientId.equals(serverClientId),
                    "two different server client ids provided");
            idTokenRequested = true;
            this.serverClientId = serverClientId;
            // openid is added on every call, and the set keeps a single copy however often this
            // runs.
            return requestScope("openid");
        }

        /** Asks for the account's email. */
        public Builder requestEmail() {
            return requestScope("email");
        }

        public Builder requestScopes(Scope scope) {
            return requestScope(scope.toString());
        }

        public Builder setLogSessionId(String logSessionId) {
            this.logSessionId = app.binder.Preconditions.checkNotEmpty(logSessionId);
            return this;
        }

        public GoogleSignInOptions build() {
            // A fresh set per build, so reusing the builder afterwards does not alter options
            // already built.
            return new GoogleSignInOptions(new TreeSet<>(scopes), idTokenRequested, serverClientId, logSessionId);
        }
    }
}
