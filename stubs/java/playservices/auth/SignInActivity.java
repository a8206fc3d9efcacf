package playservices.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Google Play services' sign-in activity (action com.google.android.gms.auth.GOOGLE_SIGN_IN
 * in package com.google.android.gms), which is not rebuilt. It answers SignInHubActivity's request
 * as Play services would: with the device's Google account, if one was set, as a GoogleSignInAccount
 * carrying what the request's options ask for (an ID token for their server client id, the email);
 * with no account the user backs out (RESULT_CANCELED, no data).
 */
public class SignInActivity extends Activity {

    private static String accountId;
    private static String accountEmail;

    /** The Google account signed in on the device; a null id means there is none. */
    public static void setDeviceAccount(String id, String email) {
        accountId = id;
        accountEmail = email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getBundleExtra("config");
        SignInConfiguration config = null;
        if (extra != null) {
            extra.setClassLoader(SignInConfiguration.class.getClassLoader());
            config = extra.getParcelable("config");
        }
        if (accountId == null || config == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        GoogleSignInOptions options = config.getOptions();
        String email = options.getScopes().contains("email") ? accountEmail : null;
        String idToken = options.isIdTokenRequested() ? idToken(options.getServerClientId(), email) : null;
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", new GoogleSignInAccount(accountId, idToken, email));
        setResult(RESULT_OK, data);
        finish();
    }

    /** An unsigned JWT naming the server client id as audience and the account as subject. */
    private static String idToken(String audience, String email) {
        try {
            JSONObject claims = new JSONObject().put("aud", audience).put("sub", accountId).putOpt("email", email);
            return encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
