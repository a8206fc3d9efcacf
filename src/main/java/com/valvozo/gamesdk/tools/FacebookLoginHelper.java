/*
 * Drives Facebook login through the Facebook LoginManager for two purposes: signing into the SDK
 * account by sending the Facebook token to getTokenUrl, or binding Facebook to an existing account
 * through bindUrl. Each entry point records its listener and sets isBinding, registers a fresh
 * CallbackManager and callback, logs out any current Facebook session, and then starts the login
 * flow. The hosting activity must pass its onActivityResult to this helper, which feeds the result
 * to the callback manager. The registered callback then branches on isBinding. Because the
 * listeners, isBinding and the manager live in the one shared instance, starting a new flow
 * replaces the state of any earlier one.
 */
package com.valvozo.gamesdk.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valvozo.gamesdk.db.model.UserLoginModel;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.DialogCallback;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

public class FacebookLoginHelper {

    /**
     * Created lazily by getInstance; the second null check inside the lock stops two threads that
     * pass the first check together from each building an instance.
     */
    private static FacebookLoginHelper instance;

    public static FacebookLoginHelper getInstance() {
        if (instance == null) {
            synchronized (FacebookLoginHelper.class) {
                if (instance == null) {
                    instance = new FacebookLoginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Replaced on every handleFacebookToken call, so onActivityResult always forwards to the
     * manager of the latest flow.
     */
    private static CallbackManager callbackManager;

    private LoginListener loginListener;
    private BindListener bindListener;
    /**
     * Set by loginWithFacebook or bindFacebook before the login starts, and read in onSuccess to
     * pick the login or bind request.
     */
    private boolean isBinding;

    /**
     * context must be an Activity because it is cast for the login call and for the request's
     * progress dialog.
     */
    public void loginWithFacebook(final Context context, LoginListener loginListener) {
        this.loginListener = loginListener;
        isBinding = false;
        handleFacebookToken(context);
        LoginManager.getInstance().logOut();
        // Only the public_profile read permission is requested.
        LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList("public_profile"));
    }

    /**
     * Same sequence as login, but success is routed to the bind request and reported through
     * bindListener.
     */
    public void bindFacebook(Context context, BindListener bindListener) {
        LoginManager.getInstance().logOut();
        isBinding = true;
        this.bindListener = bindListener;
        handleFacebookToken(context);
        LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList("public_profile"));
    }


    /**
     * Registers a new callback on each call, capturing this context for its toasts, dialogs and
     * requests.
     */
    public void handleFacebookToken(final Context context) {
        callbackManager = CallbackManager.Factory.create();
        if (callbackManager != null) {

            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    if (loginResult != null) {
                        if (!isBinding) {
                            JSONObject json = new JSONObject();
                            Map<String, String> params = new HashMap<>();
                            try {
                                // If any put fails, the exception is ignored and the request goes
                                // out with whatever fields were already added.
                                json.put("token", loginResult.getAccessToken().getToken());
                                json.put("userId", loginResult.getAccessToken().getUserId());
                                json.put("applicationId", loginResult.getAccessToken().getApplicationId());
                            } catch (Exception ignored) {
                            }
                            // login_type "3" marks a Facebook login on this request;
                            // GoogleLoginHelper sends "2" for Google.
                            params.put("login_type", "3");
                            params.put("login_ext", json.toString());

                            HttpHelper.request(ApiUrls.getTokenUrl, params, new DialogCallback<UserLoginModel>((Activity) context, true) {
                                @Override
                                public void onResult(HttpResult<UserLoginModel> result) {
                                    // The Facebook login event is logged on every result; the
                                    // sign-up event only when the server's data reports a new
                                    // registration.
                                    AnalyticsReporter.logFacebookLogin();
                                    if (result != null && result.getData().getIs_reg()) {
                                        AnalyticsReporter.logSignUp("facebook");
                                    }
                                    loginListener.onResult(result);
                                }

                                @Override
                                public void onError(Exception e) {
                                    super.onError(e);
                                }
                            });
                        } else {
                            Map<String, String> bindParams = new HashMap<>();
                            JSONObject bindJson = new JSONObject();
                            try {
                                bindJson.put("token", loginResult.getAccessToken().getToken());
                                bindJson.put("userId", loginResult.getAccessToken().getUserId());
                                bindJson.put("applicationId", loginResult.getAccessToken().getApplicationId());
                            } catch (Exception ignored) {
                            }

                            // bind_type "2" marks Facebook binding; GoogleLoginHelper sends "1"
                            // for Google.
                            bindParams.put("bind_type", "2");
                            // With a valid session the logged-in userId is bound. Otherwise
                            // SystemInfo.recoveredUserId is sent as user_id.
                            if (PathConfig.sessionValid) {
                                bindParams.put("user_id", SystemInfo.getInstance().userId);
                            } else {
                                bindParams.put("user_id", SystemInfo.getInstance().recoveredUserId);
                            }
                            bindParams.put("bind_ext", bindJson.toString());
                            HttpHelper.request(ApiUrls.bindUrl, bindParams, new DialogCallback<String>((Activity) context, true) {
                                @Override
                                public void onResult(HttpResult<String> result) {
                                    // errno 0 means the bind succeeded; any other value shows the
                                    // server's message, where + "" turns a null message into the
                                    // text "null".
                                    if (result.getErrno() == 0) {
                                        Toast.makeText(context, LocalizedText.bindingSucceeded, Toast.LENGTH_SHORT).show();
                                        if (bindListener != null) {
                                            bindListener.onBound();
                                        }
                                    } else {
                                        Toast.makeText(context, result.getMsg() + "", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    super.onError(e);
                                }
                            });

                        }

                    }
                }

                @Override
                public void onCancel() {
                    // On cancel, logOut is also called, as happens before each login or bind
                    // starts.
                    Toast.makeText(context, LocalizedText.facebookCancelled, Toast.LENGTH_SHORT).show();
                    LoginManager.getInstance().logOut();
                }

                @Override
                public void onError(FacebookException exception) {
                    Toast.makeText(context, LocalizedText.facebookFailed + exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Does nothing until a login or bind has created a callback manager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private FacebookLoginHelper() {
    }

    public interface LoginListener {
        void onResult(HttpResult<UserLoginModel> result);
    }

    /**
     * Called only after the server answers a bind with errno 0.
     */
    public interface BindListener {
        void onBound();
    }
}
