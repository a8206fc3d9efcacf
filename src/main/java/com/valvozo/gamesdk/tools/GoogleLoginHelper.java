/*
 * Google sign-in helper with two flows sharing one result handler. loginWithGoogle and
 * bindWithGoogle store their listener in a static field, build sign-in options that request an ID
 * token for the "server_client_id" string resource plus the email, and launch the sign-in activity
 * with request code 100768 for login or 100777 for bind. The hosting activity must forward its
 * results to onActivityResult, which reads the signed-in account, packs its token, id and email
 * into JSON, and posts it either to getTokenUrl with login_type "2" or to bindUrl with bind_type
 * "1".
 */
package com.valvozo.gamesdk.tools;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.valvozo.gamesdk.db.model.UserLoginModel;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.DialogCallback;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiException;

import app.tasks.Task;

import org.json.JSONObject;

public class GoogleLoginHelper {
    /**
     * Static, so a new call replaces the listener of any earlier flow that has not yet finished.
     */
    private static LoginListener loginListener;
    private static BindListener bindListener;

    public static void loginWithGoogle(Activity context, LoginListener loginListener) {
        GoogleLoginHelper.loginListener = loginListener;
        // The ID token requested below is issued for this client ID, read from the app's string
        // resources.
        String webClientId = ResourceUtils.getStringText(context, "server_client_id");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail().build();

        Intent signInIntent = GoogleSignIn.getClient(context, gso).getSignInIntent();
        // 100768 is the request code that onActivityResult treats as login.
        context.startActivityForResult(signInIntent, 100768);
    }

    public static void bindWithGoogle(Activity context, BindListener bindListener) {
        GoogleLoginHelper.bindListener = bindListener;
        String webClientId = ResourceUtils.getStringText(context, "server_client_id");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail().build();

        Intent signInIntent = GoogleSignIn.getClient(context, gso).getSignInIntent();
        // 100777 is the request code that onActivityResult treats as bind; it must stay distinct
        // from the login code.
        context.startActivityForResult(signInIntent, 100777);
    }

    /**
     * Result codes other than 100768 and 100777 are ignored. Both branches call getResult, which
     * throws ApiException when sign-in failed or was cancelled, and in that case only a toast is
     * shown.
     */
    public static void onActivityResult(Activity context, int requestCode, Intent data) {
        if (requestCode == 100768) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // ApiException thrown here shows googleLoginFailed, for bind as well as login.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                JSONObject json = new JSONObject();
                try {
                    // A failed put is ignored, so the request still goes out with whatever fields
                    // were set.
                    json.put("tokenId", account.getIdToken());
                    json.put("id", account.getId());
                    json.put("email", account.getEmail());
                } catch (Exception e) {
                }

                Map<String, String> params = new HashMap<>();
                params.put("login_type", "2");
                params.put("login_ext", json.toString());

                HttpHelper.request(ApiUrls.getTokenUrl, params, new DialogCallback<UserLoginModel>(context, true) {
                    @Override
                    public void onResult(HttpResult<UserLoginModel> result) {
                        // The Google login event is logged on every result; the sign-up event only
                        // when the server reports a new registration.
                        AnalyticsReporter.logGoogleLogin();
                        if (result != null && result.getData().getIs_reg()) {
                            AnalyticsReporter.logSignUp("google");
                        }
                        if (loginListener != null) {
                            loginListener.onResult(result);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });

            } catch (ApiException e) {
                e.printStackTrace();
                Toast.makeText(context, LocalizedText.googleLoginFailed + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 100777) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                JSONObject json = new JSONObject();
                try {
                    json.put("tokenId", account.getIdToken());
                    json.put("id", account.getId());
                    json.put("email", account.getEmail());
                } catch (Exception e) {
                }

                Map<String, String> bindParams = new HashMap<>();
                // bind_type "1" marks Google binding; FacebookLoginHelper sends "2" for Facebook.
                bindParams.put("bind_type", "1");

                // With a valid session the logged-in userId is bound. Otherwise recoveredUserId is sent.
                if (PathConfig.sessionValid) {
                    bindParams.put("user_id", SystemInfo.getInstance().userId);
                } else {
                    bindParams.put("user_id", SystemInfo.getInstance().recoveredUserId);
                }
                bindParams.put("bind_ext", json.toString());
                HttpHelper.request(ApiUrls.bindUrl, bindParams, new DialogCallback<String>(context, true) {
                    @Override
                    public void onResult(HttpResult<String> result) {
                        Log.d("","");
                        // errno 0 means the bind succeeded; otherwise the server's message is
                        // shown, and a null message appears as "null".
                        if (result.getErrno() == 0) {
                            Toast.makeText(context, LocalizedText.bindingSucceeded, Toast.LENGTH_SHORT).show();
                            if (bindListener != null) {
                                bindListener.onBound();
                            }
                        }else {
                            Toast.makeText(context, result.getMsg()+"", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
            } catch (ApiException e) {
                e.printStackTrace();
                // The login failure text is reused for bind failures.
                Toast.makeText(context, LocalizedText.googleLoginFailed + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface LoginListener {
        void onResult(HttpResult<UserLoginModel> result);
    }

    public interface BindListener {
        void onBound();
    }
}
