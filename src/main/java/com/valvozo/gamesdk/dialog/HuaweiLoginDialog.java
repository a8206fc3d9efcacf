/*
 * Shows the login window with guest, Google and Facebook buttons, links to the privacy policy and
 * user agreement, and account recovery, then turns a successful login response into SDK session
 * state. Each login button's result reaches onLoginSuccess, which copies ids and tokens into the
 * SystemInfo singleton, updates or inserts the user and a login-history row in GameDatabase, marks
 * the session valid, notifies listeners through LoginDispatcher and closes the dialog. The guest
 * path first calls saveLoginAccount, so the stored "yk_ac" JSON can be sent as login_ext on the
 * next guest login.
 */
package com.valvozo.gamesdk.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvozo.gamesdk.BFGameSdk;
import com.valvozo.gamesdk.GameSdkApplication;
import com.valvozo.gamesdk.R;
import com.valvozo.gamesdk.user.LoginDispatcher;
import com.valvozo.gamesdk.user.OnlineHeartbeat;
import com.valvozo.gamesdk.base.BaseDialog;
import com.valvozo.gamesdk.cache.GameDatabase;
import com.valvozo.gamesdk.db.model.LoginHistory;
import com.valvozo.gamesdk.db.model.UserInfo;
import com.valvozo.gamesdk.db.model.UserLoginModel;
import com.valvozo.gamesdk.exception.SdkException;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.DialogCallback;
import com.valvozo.gamesdk.model.CommHeadBean;
import com.valvozo.gamesdk.open.LoginUserInfo;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.AnalyticsReporter;
import com.valvozo.gamesdk.tools.DeviceUtils;
import com.valvozo.gamesdk.tools.FacebookLoginHelper;
import com.valvozo.gamesdk.tools.GoogleLoginHelper;
import com.valvozo.gamesdk.tools.Logger;
import com.valvozo.gamesdk.tools.PreferenceUtil;
import com.valvozo.gamesdk.tools.ResourceUtils;
import com.valvozo.gamesdk.tools.StringUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录窗口
 */

public class HuaweiLoginDialog extends BaseDialog{

    public HuaweiLoginDialog(Context context) {
        super(context);
    }



    /**
     * PathConfig.tokenLoginAllowed is cleared and startSessionTimer runs before the user check.
     * All later steps, including dismissing the dialog, happen only when UserInfo.isValidUser()
     * accepts the converted model, so a rejected user leaves the dialog open.
     */
    public void onLoginSuccess(UserLoginModel loginModel) {
        PathConfig.tokenLoginAllowed = false;
        startSessionTimer();
        Logger.logError(loginModel);
        UserInfo userInfo = UserInfo.getUserInfo(loginModel);
        if (userInfo.isValidUser()) {
            SystemInfo systemInfo = SystemInfo.getInstance();
            systemInfo.userId = loginModel.getUser_id();
            systemInfo.token = loginModel.getLogin_token();
            systemInfo.sessionToken = loginModel.getSession_token();
            systemInfo.oaGameAccount = loginModel.getOa_game_account();
            systemInfo.recoveryCode = loginModel.getRecovery_code();
            // hasUser chooses between update and insert, so a repeat login with the same user id
            // updates the stored user instead of inserting it again.
            boolean hasUser = GameDatabase.getInstance().hasUser(loginModel.getUser_id());
            if (hasUser) {
                GameDatabase.getInstance().updateUser(userInfo);
            } else {
                GameDatabase.getInstance().insertUser(userInfo);
            }
            // The history entry is built from the user id and the current game's id, name and app
            // key held in SystemInfo. hasLoginHistory then picks update over insert when a
            // matching entry already exists.
            LoginHistory loginHistory = new LoginHistory();
            loginHistory.setUserID(userInfo.getUserID());
            loginHistory.setGameID(systemInfo.gameId);
            loginHistory.setGameName(systemInfo.gameName);
            loginHistory.setAppKey(systemInfo.appKey);
            if (GameDatabase.getInstance().hasLoginHistory(loginHistory)) {
                GameDatabase.getInstance().updateLoginHistory(loginHistory);
            } else {
                GameDatabase.getInstance().insertLoginHistory(loginHistory);
            }
            // The session flag is set before the dispatch, so code reached through LoginDispatcher
            // already sees PathConfig.sessionValid as true.
            PathConfig.sessionValid = true;
            LoginDispatcher.dispatchLogin(0, LoginUserInfo.getLoginUserInfo());
            dismiss();
            // The account dialog opens after dismissal when bind_status is 0 or the server sent a
            // non-blank recovery code. For example, bind_status 1 with an empty recovery code
            // shows nothing further.
            if(loginModel.getBind_status() == 0 || !StringUtils.isBlank(loginModel.getRecovery_code())){
                AccountDialog accountDialog = new AccountDialog(context);
                accountDialog.show();
            }
        }
    }

    /**
     * Stores the user id, name and password from the login model as one JSON string under the
     * "yk_ac" preference, which the guest button reads back. Nothing is written for an invalid
     * user, and a JSONException only prints its stack trace, so any earlier value stays in place.
     */
    public void saveLoginAccount(UserLoginModel loginModel) {
        UserInfo userInfo = UserInfo.getUserInfo(loginModel);
        JSONObject jsonObject = new JSONObject();
        if (userInfo.isValidUser()) {
            try {
                jsonObject.put("user_id",userInfo.getUserID());
                jsonObject.put("user_name",userInfo.getUserName());
                jsonObject.put("user_password",userInfo.getUserPwd());
                PreferenceUtil.getInstance().putString("yk_ac",jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void prepareWindow() {
        DeviceUtils.initScreenSize();
    }

    @Override
    public void initViews() {
        // The layout is chosen by resource name here, while getLayoutId returns -1.
        setLayout("gamesdk_layout_hw_login",0);
        ImageView logo = (ImageView) findView(ResourceUtils.getViewId(context,"hw_login_logo"));
        LinearLayout youke = (LinearLayout) findView(ResourceUtils.getViewId(context,"hw_login_youke"));
        LinearLayout facebook = (LinearLayout) findView(ResourceUtils.getViewId(context,"hw_login_facebook"));
        LinearLayout google = (LinearLayout) findView(ResourceUtils.getViewId(context,"hw_login_google"));
        TextView hw_login_yszc_tx = (TextView) findView(ResourceUtils.getViewId(context,"hw_login_yszc_tx"));
        TextView hw_login_yhxy_tx = (TextView) findView(ResourceUtils.getViewId(context,"hw_login_yhxy_tx"));
        TextView hw_login_agree_tx = (TextView) findView(ResourceUtils.getViewId(context,"hw_login_agree_tx"));
        TextView hw_login_youke_tx = (TextView) findView(ResourceUtils.getViewId(context,"hw_login_youke_tx"));



        TextView hw_login_account_find = (TextView) findView(ResourceUtils.getViewId(context,"hw_login_account_find"));

        hw_login_youke_tx.setText(LocalizedText.guestLogin);
        hw_login_yszc_tx.setText(LocalizedText.privacyPolicy);
        hw_login_yhxy_tx.setText(LocalizedText.userAgreement);
        hw_login_agree_tx.setText(LocalizedText.agreePrefix);
        hw_login_account_find.setText(LocalizedText.accountRecovery);


        // Only the exact tag "zh-CN" gets the default logo. Other tags starting with "zh", such as
        // "zh-TW", get the zh variant, and every other language gets the English one. The equals
        // call requires LocalizedText.language to be non-null.
        if (LocalizedText.language.equals("zh-CN")) {
            logo.setImageResource(R.drawable.gamesdk_logo);
        } else if (LocalizedText.language.startsWith("zh")) {
            logo.setImageResource(R.drawable.gamesdk_logo_zh);
        } else {
            logo.setImageResource(R.drawable.gamesdk_logo_en);
        }

        hw_login_account_find.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openFindPassword();
            }
        });

        hw_login_yszc_tx.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String url = "https://";
                if (SystemInfo.getInstance().privacyPolicyUrl != null) {
                    url = SystemInfo.getInstance().privacyPolicyUrl;
                    url = url + "?lang=" + LocalizedText.language;
                }

                // The header bean travels in an Intent extra and tells WebDialog to show a back
                // button and a divider and to hide close. Because subView is false,
                // WebDialog.prepareWindow makes the window full screen.
                CommHeadBean commHeadBean = new CommHeadBean();
                commHeadBean.setShowBack(true);
                commHeadBean.setShowClose(false);
                commHeadBean.setShowPartingLine(true);
                commHeadBean.setTitle(LocalizedText.privacyPolicy);
                commHeadBean.setUrl(url);
                commHeadBean.setSubView(false);

                Intent intent = new Intent();
                intent.putExtra(CommHeadBean.COMM_HEAD_BEAN,commHeadBean);
                WebDialog webDialog = new WebDialog(context, intent);
                webDialog.show();
            }
        });
        hw_login_yhxy_tx.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Follows the same page flow as the privacy link, but the base URL is read from
                // SystemInfo.appVersion.
                String url = "https://";
                if (SystemInfo.getInstance().appVersion != null) {
                    url = SystemInfo.getInstance().appVersion;
                    url = url + "?lang=" + LocalizedText.language;
                }

                CommHeadBean commHeadBean = new CommHeadBean();
                commHeadBean.setShowBack(true);
                commHeadBean.setShowClose(false);
                commHeadBean.setShowPartingLine(true);
                commHeadBean.setTitle(LocalizedText.userAgreement);
                commHeadBean.setUrl(url);
                commHeadBean.setSubView(false);

                Intent intent = new Intent();
                intent.putExtra(CommHeadBean.COMM_HEAD_BEAN,commHeadBean);
                WebDialog webDialog = new WebDialog(context, intent);
                webDialog.show();
            }
        });
        youke.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Guest login sends login_type "1". login_ext starts empty and is replaced by the
                // stored "yk_ac" JSON when present. The value is parsed first, so an unparsable
                // value is dropped by the JSONException branch and the empty login_ext is sent
                // instead.
                HashMap<String, String> params = new HashMap<>();
                params.put("login_type", "1");
                params.put("login_ext", "");
                String login_ac = PreferenceUtil.getInstance().getString("yk_ac", "");
                if (login_ac != null && login_ac.length() > 0) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(login_ac);
                        params.put("login_ext", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                HttpHelper.request(ApiUrls.getTokenUrl, params, new DialogCallback<UserLoginModel>(context, true) {
                    @Override
                    public void onResult(HttpResult<UserLoginModel> result) {
                        AnalyticsReporter.logGuestLogin();
                        // The guest event is logged for every result, while sign-up is reported
                        // only when the server flags the account as newly registered.
                        if(result != null && result.getData().getIs_reg()) {
                            AnalyticsReporter.logSignUp("youke");
                        }
                        // Saving before onLoginSuccess stores the credentials from this response
                        // for the next guest request, and it happens before the dialog is
                        // dismissed.
                        saveLoginAccount(result.getData());
                        onLoginSuccess(result.getData());
                    }
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // After the base callback's own handling, a short toast shows the
                        // localized login-failed text. Nothing here dismisses the dialog, so the
                        // buttons remain available.
                        Toast.makeText(HuaweiLoginDialog.this.context, LocalizedText.loginFailed, Toast.LENGTH_SHORT).show();
                        if (e instanceof SdkException) {
                            ((SdkException) e).getErrorCode();
                        }
                    }
                });
            }
        });
        google.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ResourceUtils.getStringText(context, "server_client_id");
                // The Google and Facebook helpers carry out the sign-in and hand their result
                // straight to onLoginSuccess without saveLoginAccount, so only guest logins update
                // "yk_ac".
                GoogleLoginHelper.loginWithGoogle(HuaweiLoginDialog.this.context, new GoogleLoginHelper.LoginListener() {
                    @Override
                    public void onResult(HttpResult<UserLoginModel> result) {
                        onLoginSuccess(result.getData());
                    }
                });
            }
        });
        facebook.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                FacebookLoginHelper.getInstance().loginWithFacebook(HuaweiLoginDialog.this.context, new FacebookLoginHelper.LoginListener() {
                    @Override
                    public void onResult(HttpResult<UserLoginModel> result) {
                        onLoginSuccess(result.getData());
                    }
                });
            }
        });
    }
    /**
     * Clicks are wired through individual listeners in initViews, so this override does nothing.
     */
    @Override
    public void onClickView(View v) {

    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    /**
     * 启动每分钟执行一次的定时任务
     */
    public void startSessionTimer() {
        // heartbeatNotStarted is a static flag on LoginDispatcher, so repeated logins schedule the
        // heartbeat only once. Under scheduleWithFixedDelay the heartbeat first runs one minute
        // after scheduling and then one minute after each run ends.
        if (LoginDispatcher.heartbeatNotStarted) {
            LoginDispatcher.heartbeatNotStarted = false;
            OnlineHeartbeat heartbeat = new OnlineHeartbeat();
            GameSdkApplication.getInstance().getThreadPoolExecutor().scheduleWithFixedDelay(heartbeat,
                    1L, 1L, TimeUnit.MINUTES);
        }
        // updateEnabled is set on every call, including calls made after the heartbeat is already
        // running.
        PathConfig.updateEnabled = true;
    }

    /**
     * 跳转到找回密码
     */
    public void openFindPassword() {
        // Hands recovery to BFGameSdk using this dialog's context, and the login dialog itself
        // stays shown.
        BFGameSdk.getInstance().sdkFindPass(context);
    }


}
