/*
 * Shows the signed-in player's account panel, which has four tabs: account binding, account
 * switching, an events banner, and service links. initViews fills in the localized texts and wires
 * each tab button to show its own panel and hide the other three. It then asks the server for the
 * Google and Facebook bind status so the right "bind now" or "bound" button is shown. Google,
 * Facebook and guest logins on the switch tab all pass their login model to handleLogin, which
 * stores the session in SystemInfo and GameDatabase, dispatches the login and closes the dialog.
 * onStart reads the uid, code and code-panel fields that initViews assigns, so it depends on
 * initViews having already run.
 */
package com.valvozo.gamesdk.dialog;

import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvozo.gamesdk.BFGameSdk;
import com.valvozo.gamesdk.R;
import com.valvozo.gamesdk.user.LoginDispatcher;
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
import com.valvozo.gamesdk.model.SDKActivityBean;
import com.valvozo.gamesdk.open.LoginUserInfo;
import com.valvozo.gamesdk.permission.PermissionCallback;
import com.valvozo.gamesdk.permission.PermissionsManager;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.AnalyticsReporter;
import com.valvozo.gamesdk.tools.FacebookLoginHelper;
import com.valvozo.gamesdk.tools.GoogleLoginHelper;
import com.valvozo.gamesdk.tools.Logger;
import com.valvozo.gamesdk.tools.PreferenceUtil;
import com.valvozo.gamesdk.tools.QrCodeHelper;
import com.valvozo.gamesdk.tools.ResourceUtils;
import com.valvozo.gamesdk.tools.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDialog extends BaseDialog {


    /**
     * Set in initViews and filled in onStart with the current user id and the pending recovery
     * code before the code panel is saved as an image.
     */
    private TextView uidText,codeText;
    private RelativeLayout codeLayout;
    /**
     * Banner source list; never null after initViews, so the click handler's bounds check can
     * always call size().
     */
    private List<SDKActivityBean> activityList;

    public AccountDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A non-blank recovery code in SystemInfo means one is waiting to be shown and saved;
        // handleLogin puts it there after a login.
        String qrContent=SystemInfo.getInstance().recoveryCode;
        if (!StringUtils.isBlank(qrContent)){
            // From Android Q on, no storage permission is requested before saving to the album;
            // older versions must be granted WRITE_EXTERNAL_STORAGE first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The code is cleared before saving, so a later onStart does not save it again.
                SystemInfo.getInstance().recoveryCode="";
                uidText.setText(SystemInfo.getInstance().userId);
                codeText.setText(qrContent);
                QrCodeHelper.saveViewToAlbum(context, codeLayout, 350, 290, qrContent);
            } else {
                // If permission is denied, the code is left in SystemInfo and nothing is saved, so
                // the next onStart asks again.
                PermissionsManager.getManager(context)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .execute(new PermissionCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    SystemInfo.getInstance().recoveryCode="";
                                    uidText.setText(SystemInfo.getInstance().userId);
                                    codeText.setText(qrContent);
                                    QrCodeHelper.saveViewToAlbum(context, codeLayout, 350, 290, qrContent);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void initViews() {
        // Every view lookup below goes through ResourceUtils by string id inside this inflated
        // layout, so renaming an id in the layout requires the matching string here.
        setLayout("gamesdk_layout_hw_account", 0);
        ImageView loginLogo=(ImageView)findView(ResourceUtils.getViewId(context,"hw_login_logo"));
        Button accountBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_btn_account"));
        Button switchBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_btn_switch"));
        Button activityBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_btn_activity"));
        Button moreBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_btn_more"));
        Button copyBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_copy"));

        Button fansBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_right_more_fensi"));
        Button yhxyBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_right_more_yhxy"));
        Button ysxyBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_right_more_ysxy"));
        Button googleBindBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_bind_google"));
        Button facebookBindBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_bind_facebook"));
        Button googleBindBBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_bind_google_b"));
        Button facebookBindBBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_bind_facebook_b"));

        LinearLayout accountll =(LinearLayout) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_account"));
        LinearLayout switchll =(LinearLayout) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_switch"));
        LinearLayout activityll =(LinearLayout) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_activity"));
        LinearLayout moreLayout =(LinearLayout) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_more"));

        Banner bannerView=(Banner) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_activity_banner"));

        RelativeLayout closeLayout =(RelativeLayout) findView(ResourceUtils.getViewId(context,"hw_account_close_rl"));
        // The events list is shared from SystemInfo; a null list becomes an empty one so the
        // adapter and the click handler have something to work with.
        activityList=SystemInfo.activityList;
        if(null==activityList) {activityList=new ArrayList<>();}
        bannerView.setAdapter(new BannerImageAdapter<SDKActivityBean>(activityList) {
            @Override
            public void onBindView(BannerImageHolder holder, SDKActivityBean data, int position, int size) {
                ((RequestBuilder) Glide.with(holder.imageView)
                        .load(data.getImgurl())
                        .centerCrop())
                        .apply(new RequestOptions().placeholder(R.color.gray))
                        .into(holder.imageView);
            }
        }).setIndicator(new CircleIndicator(context));
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Clicks on a position past the list end are ignored rather than indexing out of
                // range.
                if(position>=activityList.size()){
                    return;
                }
                SDKActivityBean info=activityList.get(position);
                // Opens the event's target URL in an in-app WebDialog with a back button and no
                // close button.
                CommHeadBean bean=new CommHeadBean().setShowBack(true)
                        .setShowClose(false)
                        .setShowPartingLine(true)
                        .setTitle("活动")
                        .setUrl(info.getTourl())
                        .setSubView(false);
                Intent intent=new Intent();
                intent.putExtra(CommHeadBean.COMM_HEAD_BEAN,bean);
                new WebDialog(context,intent).show();
            }
        });

        RelativeLayout switchGoogleLayout=(RelativeLayout) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_switch_google"));
        RelativeLayout switchFacebookLayout=(RelativeLayout) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_switch_facebook"));
        RelativeLayout switchYouKeLayout=(RelativeLayout) findView(ResourceUtils.getViewId(context,"hw_accout_right_v_switch_youke"));

        codeLayout=(RelativeLayout)findView(ResourceUtils.getViewId(context,"hw_jp_rl"));
        uidText=(TextView) findView(ResourceUtils.getViewId(context,"hw_jp_uid"));
        codeText=(TextView) findView(ResourceUtils.getViewId(context,"hw_jp_code"));
        TextView tipsCode=(TextView) findView(ResourceUtils.getViewId(context,"hw_jp_tips_code"));
        TextView tips1=(TextView) findView(ResourceUtils.getViewId(context,"hw_jp_tips1"));
        TextView tips2=(TextView) findView(ResourceUtils.getViewId(context,"hw_jp_tips2"));

        tipsCode.setText(LocalizedText.recoveryCodeCaption);
        tips1.setText(LocalizedText.recoveryCodeDescription);
        tips2.setText(LocalizedText.recoveryCodeWarning);


        TextView userLabel=(TextView)findView(ResourceUtils.getViewId(context,"hw_accout_right_v_uid"));
        TextView bindTips=(TextView)findView(ResourceUtils.getViewId(context,"hw_accout_right_v_bindtips"));
        TextView switchLoginTips=(TextView)findView(ResourceUtils.getViewId(context,"hw_accout_right_v_switch_logintips"));
        TextView guest=(TextView)findView(ResourceUtils.getViewId(context,"hw_accout_right_v_switch_tx_youke"));
        TextView moreTips=(TextView)findView(ResourceUtils.getViewId(context,"hw_accout_right_v_more_tips"));
        TextView quit=(TextView)findView(ResourceUtils.getViewId(context,"hw_accout_right_v_switch_tx_quit"));

        String uid=SystemInfo.getInstance().userId;
        userLabel.setText(uid);

        // The exact "zh-CN" check must stay first, because it also starts with "zh". For example,
        // "zh-CN" gets gamesdk_logo, "zh-TW" gets gamesdk_logo_zh, and "en" gets gamesdk_logo_en.
        if(LocalizedText.language.equals("zh-CN")){
            loginLogo.setImageResource(R.drawable.gamesdk_logo);
        }else  if(LocalizedText.language.startsWith("zh")){
            loginLogo.setImageResource(R.drawable.gamesdk_logo_zh);
        } else {
            loginLogo.setImageResource(R.drawable.gamesdk_logo_en);
        }
        quit.setText(LocalizedText.logout);



        bindTips.setText(LocalizedText.bindMultipleHint);
        switchLoginTips.setText(LocalizedText.otherLoginWays);
        guest.setText(LocalizedText.guest);

        accountBtn.setText(LocalizedText.bindingTab);
        switchBtn.setText(LocalizedText.switchTab);
        moreBtn.setText(LocalizedText.servicesTab);
        moreTips.setText(LocalizedText.servicesTab);
        activityBtn.setText(LocalizedText.eventsTab);
        copyBtn.setText(LocalizedText.copy);

        googleBindBtn.setText(LocalizedText.bindNow);
        facebookBindBtn.setText(LocalizedText.bindNow);
        googleBindBBtn.setText(LocalizedText.bound);
        facebookBindBBtn.setText(LocalizedText.bound);
        fansBtn.setText(LocalizedText.fansPage);
        yhxyBtn.setText(LocalizedText.userAgreement);
        ysxyBtn.setText(LocalizedText.privacyPolicy);

        // The binding tab is the one selected and visible when the dialog opens.
        accountBtn.setSelected(true);
        accountll.setVisibility(View.VISIBLE);

        // activitySwitch only hides or shows the events tab button; the events panel still starts
        // hidden either way.
        boolean isVisible=SystemInfo.activitySwitch;
        if (isVisible){
            activityBtn.setVisibility(View.VISIBLE);
        }else {
            activityBtn.setVisibility(View.GONE);
        }

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the uid read once in initViews, not a value re-read from SystemInfo at
                // click time.
                copyToClipboard(uid);
            }
        });

        //绑定账号
        accountBtn.setOnClickListener(v -> {
            // Each of the four tab handlers sets exactly one button selected and one panel
            // visible. Adding a tab means updating all four handlers and adding a new one, or two
            // panels can end up showing at once.
            accountBtn.setSelected(true);
            switchBtn.setSelected(false);
            activityBtn.setSelected(false);
            moreBtn.setSelected(false);
            accountll.setVisibility(View.VISIBLE);
            switchll.setVisibility(View.GONE);
            activityll.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        });
        //切换账号
        switchBtn.setOnClickListener(v -> {
            accountBtn.setSelected(false);
            switchBtn.setSelected(true);
            activityBtn.setSelected(false);
            moreBtn.setSelected(false);
            accountll.setVisibility(View.GONE);
            switchll.setVisibility(View.VISIBLE);
            activityll.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        });
        //更多
        moreBtn.setOnClickListener(v -> {
            accountBtn.setSelected(false);
            switchBtn.setSelected(false);
            activityBtn.setSelected(false);
            moreBtn.setSelected(true);
            accountll.setVisibility(View.GONE);
            switchll.setVisibility(View.GONE);
            activityll.setVisibility(View.GONE);
            moreLayout.setVisibility(View.VISIBLE);
        });
        //活动
        activityBtn.setOnClickListener(v -> {
            accountBtn.setSelected(false);
            switchBtn.setSelected(false);
            activityBtn.setSelected(true);
            moreBtn.setSelected(false);
            accountll.setVisibility(View.GONE);
            switchll.setVisibility(View.GONE);
            activityll.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
        });
        fansBtn.setOnClickListener(v -> {
            String url = SystemInfo.getInstance().facebookPageUrl != null ? SystemInfo.getInstance().facebookPageUrl : "https://";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        });
        ysxyBtn.setOnClickListener(v -> {
            String url = SystemInfo.getInstance().privacyPolicyUrl != null ? SystemInfo.getInstance().privacyPolicyUrl + "?lang=" + LocalizedText.language : "https://";
            CommHeadBean bean = new CommHeadBean().setShowBack(true)
                    .setShowClose(false)
                    .setShowPartingLine(true)
                    .setTitle(LocalizedText.privacyPolicy)
                    .setUrl(url)
                    .setSubView(false);
            Intent intent = new Intent();
            intent.putExtra(CommHeadBean.COMM_HEAD_BEAN, bean);
            new WebDialog(context, intent).show();
        });
        yhxyBtn.setOnClickListener(v -> {
            // Builds the user-agreement page the same way as the privacy link, using
            // SystemInfo.appVersion as the base and appending "?lang=" with the language.
            String url = SystemInfo.getInstance().appVersion != null ? SystemInfo.getInstance().appVersion + "?lang=" + LocalizedText.language : "https://";
            CommHeadBean bean = new CommHeadBean().setShowBack(true)
                    .setShowClose(false)
                    .setShowPartingLine(true)
                    .setTitle(LocalizedText.userAgreement)
                    .setUrl(url)
                    .setSubView(false);
            Intent intent = new Intent();
            intent.putExtra(CommHeadBean.COMM_HEAD_BEAN, bean);
            new WebDialog(context, intent).show();
        });

        // A successful bind only swaps the Google pair to the "bound" button; no status is fetched
        // again from the server.
        googleBindBtn.setOnClickListener(v -> {
            GoogleLoginHelper.bindWithGoogle(context, new GoogleLoginHelper.BindListener() {
                @Override
                public void onBound() {
                    googleBindBBtn.setVisibility(View.VISIBLE);
                    googleBindBtn.setVisibility(View.GONE);
                }
            });
        });
        facebookBindBtn.setOnClickListener(v -> {
            FacebookLoginHelper.getInstance().bindFacebook(context, new FacebookLoginHelper.BindListener() {
                @Override
                public void onBound() {
                    facebookBindBBtn.setVisibility(View.VISIBLE);
                    facebookBindBtn.setVisibility(View.GONE);
                }
            });
        });
        // The "bound" button starts an unbind with type code "1" (Facebook's uses "2"). Only a
        // result of 0 shows the success toast and restores the "bind now" button, which matches
        // the 0 that RecoveryCodeDialog reports on success.
        googleBindBBtn.setOnClickListener(v -> {
            BFGameSdk.getInstance().sdkUnBind(context, "1", new RecoveryCodeDialog.BindResultListener() {
                @Override
                public void onResult(int result) {
                    if(result==0){
                        Toast.makeText(context, LocalizedText.unbindSucceeded, Toast.LENGTH_SHORT).show();
                        googleBindBtn.setVisibility(View.VISIBLE);
                        googleBindBBtn.setVisibility(View.GONE);
                    }
                }
            });
        });
        facebookBindBBtn.setOnClickListener(v -> {
            BFGameSdk.getInstance().sdkUnBind(context, "2", new RecoveryCodeDialog.BindResultListener() {
                @Override
                public void onResult(int result) {
                    if(result==0){
                        Toast.makeText(context, LocalizedText.unbindSucceeded, Toast.LENGTH_SHORT).show();
                        facebookBindBtn.setVisibility(View.VISIBLE);
                        facebookBindBBtn.setVisibility(View.GONE);
                    }
                }
            });
        });

        // The Google login result is passed straight to handleLogin, which does nothing further if
        // the user in it is not valid.
        switchGoogleLayout.setOnClickListener(v -> {
            ResourceUtils.getStringText(context, "server_client_id");
            GoogleLoginHelper.loginWithGoogle(context, new GoogleLoginHelper.LoginListener() {
                @Override
                public void onResult(HttpResult<UserLoginModel> result) {
                    handleLogin(result.getData());
                }
            });
        });
        // Facebook switching works the same way as Google, through handleLogin.
        switchFacebookLayout.setOnClickListener(v -> {
            FacebookLoginHelper.getInstance().loginWithFacebook(context, new FacebookLoginHelper.LoginListener() {
                @Override
                public void onResult(HttpResult<UserLoginModel> result) {
                    handleLogin(result.getData());
                }
            });
        });
        // Logging out reopens the SDK login view first and then closes this dialog.
        quit.setOnClickListener(v -> {
            BFGameSdk.getInstance().showLoginView(context);
            dismiss();
        });
        switchYouKeLayout.setOnClickListener(v -> {
            HashMap<String, String> loginParams = new HashMap<>();

            // Guest login uses login_type "1". login_ext stays empty unless a guest account was
            // cached earlier by cacheYoukeAccount.
            loginParams.put("login_type", "1");
            loginParams.put("login_ext", "");

            String yk_ac=PreferenceUtil.getInstance().getString("yk_ac","");
            if(null!=yk_ac&&yk_ac.length()>0){
                // The cached string is parsed and serialized again before sending; text that is
                // not valid JSON is skipped, and login_ext stays empty.
                try {
                    JSONObject json=new JSONObject(yk_ac);
                    loginParams.put("login_ext", json.toString());
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            HttpHelper.request(ApiUrls.getTokenUrl, loginParams, new DialogCallback<UserLoginModel>(context, true) {
                @Override
                public void onResult(HttpResult<UserLoginModel> result) {
                    // Every guest login is reported, and a sign-up event is added only when the
                    // server marks the account as newly registered.
                    AnalyticsReporter.logGuestLogin();
                    if(null!=result&&result.getData().getIs_reg()){
                        AnalyticsReporter.logSignUp("youke");
                    }
                    // The guest credentials are cached before handleLogin closes the dialog, so
                    // the next guest login on this device sends them back as login_ext.
                    cacheYoukeAccount(result.getData());
                    handleLogin(result.getData());
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    // A failed guest login shows only a toast; the dialog stays open on the switch
                    // tab.
                    Toast.makeText(context, LocalizedText.loginFailed, Toast.LENGTH_SHORT).show();
                    if (e instanceof SdkException) {
                        ((SdkException) e).getErrorCode();
                    }
                }
            });
        });

        // Bind status is requested once, when the views are built, using the user id current at
        // that moment.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SystemInfo.getInstance().userId);
        HttpHelper.request(ApiUrls.bindStatusUrl, params, new DialogCallback<HashMap>(context, true) {

            @Override
            public void onResult(HttpResult<HashMap> result) {
                HashMap bindStatus=result.getData();
                Log.e("","");
                // The server map is expected to hold Boolean values under facebook_bind and
                // google_bind; each flag picks which button of its pair is visible.
                Boolean facebookBind=(Boolean)bindStatus.get("facebook_bind");
                Boolean googleBind=(Boolean)bindStatus.get("google_bind");

                if(facebookBind){
                    facebookBindBBtn.setVisibility(View.VISIBLE);
                    facebookBindBtn.setVisibility(View.GONE);
                }else {
                    facebookBindBtn.setVisibility(View.VISIBLE);
                    facebookBindBBtn.setVisibility(View.GONE);
                }
                if(googleBind){
                    googleBindBBtn.setVisibility(View.VISIBLE);
                    googleBindBtn.setVisibility(View.GONE);
                }else {
                    googleBindBtn.setVisibility(View.VISIBLE);
                    googleBindBBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On failure, both "bind now" and "bound" buttons keep the visibility the layout
                // gave them.
                Toast.makeText(context, LocalizedText.bindingFetchFailed, Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Stores the guest user's id, name and password as one JSON string under "yk_ac" in
     * preferences. This is the same key the guest-login handler reads to build login_ext.
     */
    public void cacheYoukeAccount(UserLoginModel userLoginModel) {
        UserInfo userInfo = UserInfo.getUserInfo(userLoginModel);
        JSONObject json=new JSONObject();
        // An invalid user writes nothing, so any previously cached guest account is kept.
        if (userInfo.isValidUser()) {
            try {
                json.put("user_id", userInfo.getUserID());
                json.put("user_name", userInfo.getUserName());
                json.put("user_password", userInfo.getUserPwd());
                PreferenceUtil.getInstance().putString("yk_ac",json.toString());
            }catch (JSONException e){e.printStackTrace();}

        }
    }

    /**
     * 处理登录返回
     *
     * @param userLoginModel
     */
    public void handleLogin(UserLoginModel userLoginModel) {
        // Token login is turned off before the validity check, so it stays off even when the
        // returned user is not valid.
        PathConfig.tokenLoginAllowed=false;
        Logger.logError(userLoginModel);
        UserInfo userInfo = UserInfo.getUserInfo(userLoginModel);
        // If the user is not valid, the session is left unchanged and the dialog stays open.
        if (userInfo.isValidUser()) {
            SystemInfo systemInfo = SystemInfo.getInstance();
            systemInfo.userId = userLoginModel.getUser_id();
            systemInfo.token = userLoginModel.getLogin_token();
            systemInfo.sessionToken = userLoginModel.getSession_token();
            systemInfo.oaGameAccount = userLoginModel.getOa_game_account();
            // Storing the recovery code here is what makes onStart save the code image the next
            // time this dialog starts.
            systemInfo.recoveryCode=userLoginModel.getRecovery_code();

            // Updates the user if it already exists and inserts it otherwise, so repeated logins
            // do not create duplicate rows.
            if (GameDatabase.getInstance().hasUser(userLoginModel.getUser_id())) {
                GameDatabase.getInstance().updateUser(userInfo);
            } else {
                GameDatabase.getInstance().insertUser(userInfo);
            }

            // The login-history record ties this user to the current game id, name and app key,
            // and is also updated or inserted.
            LoginHistory history = new LoginHistory();
            history.setUserID(userInfo.getUserID());
            history.setGameID(systemInfo.gameId);
            history.setGameName(systemInfo.gameName);
            history.setAppKey(systemInfo.appKey);

            if (GameDatabase.getInstance().hasLoginHistory(history)) {
                GameDatabase.getInstance().updateLoginHistory(history);
            } else {
                GameDatabase.getInstance().insertLoginHistory(history);
            }

            // The session is marked valid before listeners receive the login (code 0), and the
            // dialog closes last.
            PathConfig.sessionValid = true;
            LoginDispatcher.dispatchLogin(0, LoginUserInfo.getLoginUserInfo());
            dismiss();
        }
    }

    @Override
    public void onContentView(View contentView) {}

    @Override
    public void onDismiss() {
    }

    private void copyToClipboard(String data) {
        // A null value is a no-op. Any clipboard failure is swallowed, so no success toast appears
        // in that case.
        if (data == null) return;

        try {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("Label", data);
            clip.setPrimaryClip(myClip);
            Toast.makeText(context, LocalizedText.copySucceeded, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {}
    }

    @Override
    public int getWidth() {
        // The dialog spans the full window width.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
