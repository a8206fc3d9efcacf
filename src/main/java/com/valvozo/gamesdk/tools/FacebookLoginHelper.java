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

import o000000o.o00000OO_2;
import o000000o.o0000_2;

import org.json.JSONObject;

/**
 * Singleton. Login and bind start the same Facebook flow, and isBinding decides which server call
 * runs when the answer comes back.
 */
public class FacebookLoginHelper {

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

    private static CallbackManager accessToken;

    private LoginListener loginListener;
    private BindListener bindListener;
    private boolean isBinding;

    /**
     * The context is cast to Activity. The listener is held by the singleton and replaced by each
     * call.
     */
    public void loginWithFacebook(final Context context, LoginListener loginListener) {
        this.loginListener = loginListener;
        isBinding = false;
        handleFacebookToken(context);
        o00000OO_2.OooOOO0().OooOOo0();
        o00000OO_2.OooOOO0().OooOOOo((Activity) context, Arrays.asList("public_profile"));
    }

    public void bindFacebook(Context context, BindListener bindListener) {
        o00000OO_2.OooOOO0().OooOOo0();
        isBinding = true;
        this.bindListener = bindListener;
        handleFacebookToken(context);
        o00000OO_2.OooOOO0().OooOOOo((Activity) context, Arrays.asList("public_profile"));
    }


    /**
     * Creates a fresh CallbackManager and registers the callback on it. onActivityResult forwards
     * only to the newest one, so this must run before the Facebook result arrives.
     */
    public void handleFacebookToken(final Context context) {
        accessToken = CallbackManager.Factory.create();
        if (accessToken != null) {

            o00000OO_2.OooOOO0().OooOo0(accessToken, new FacebookCallback<o0000_2>() {
                @Override
                public void onSuccess(o0000_2 loginResult) {
                    if (loginResult != null) {
                        if (!isBinding) {
                            JSONObject json = new JSONObject();
                            Map<String, String> params = new HashMap<>();
                            // Failures while reading the token fields are ignored, so login_ext
                            // may hold fewer than the three keys.
                            try {
                                json.put("token", loginResult.OooO00o().OooOO0o());
                                json.put("userId", loginResult.OooO00o().OooOOO0());
                                json.put("applicationId", loginResult.OooO00o().OooO0OO());
                            } catch (Exception ignored) {
                            }
                            // login_type 3 is sent for Facebook; GoogleLoginHelper sends 2.
                            params.put("login_type", "3");
                            params.put("login_ext", json.toString());

                            HttpHelper.request(ApiUrls.getTokenUrl, params, new DialogCallback<UserLoginModel>((Activity) context, true) {
                                @Override
                                public void onResult(HttpResult<UserLoginModel> result) {
                                    AnalyticsReporter.logFacebookLogin();
                                    // A sign-up is logged only when is_reg is true, while the
                                    // Facebook login event is logged for every result.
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
                            JSONObject json1 = new JSONObject();
                            try {
                                json1.put("token", loginResult.OooO00o().OooOO0o());
                                json1.put("userId", loginResult.OooO00o().OooOOO0());
                                json1.put("applicationId", loginResult.OooO00o().OooO0OO());
                            } catch (Exception ignored) {
                            }

                            // bind_type 2 is sent for Facebook; GoogleLoginHelper sends 1.
                            bindParams.put("bind_type", "2");
                            // With a valid session the logged-in userId is bound. Otherwise
                            // SystemInfo.extraData is sent as user_id.
                            if (PathConfig.sessionValid) {
                                bindParams.put("user_id", SystemInfo.getInstance().userId);
                            } else {
                                bindParams.put("user_id", SystemInfo.getInstance().extraData);
                            }
                            bindParams.put("bind_ext", json1.toString());
                            HttpHelper.request(ApiUrls.bindUrl, bindParams, new DialogCallback<String>((Activity) context, true) {
                                @Override
                                public void onResult(HttpResult<String> result) {
                                    // errno 0 means success. Any other value shows the server
                                    // message and does not call bindListener.
                                    if (result.getErrno() == 0) {
                                        Toast.makeText(context, LocalizedText.bindingSucceeded, Toast.LENGTH_SHORT).show();
                                        if (bindListener != null) {
                                            bindListener.onBound();
                                        }
                                    } else {
                                        // Appending "" turns a null message into the text "null"
                                        // instead of throwing.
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
                    // On cancel, OooOOo0 is also called, as happens before each login or bind
                    // starts.
                    Toast.makeText(context, LocalizedText.facebookCancelled, Toast.LENGTH_SHORT).show();
                    o00000OO_2.OooOOO0().OooOOo0();
                }

                @Override
                public void onError(FacebookException exception) {
                    Toast.makeText(context, LocalizedText.facebookFailed + exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Must be called from the host Activity's onActivityResult. Without it, no FacebookCallback
     * fires.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (accessToken != null) {
            accessToken.onActivityResult(requestCode, resultCode, data);
        }
    }

    private FacebookLoginHelper() {
    }

    public interface LoginListener {
        void onResult(HttpResult<UserLoginModel> result);
    }

    public interface BindListener {
        void onBound();
    }
}
