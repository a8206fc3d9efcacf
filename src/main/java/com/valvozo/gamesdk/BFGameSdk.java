/*
 * Serves as the single entry point a game calls for SDK initialization, login, logout, payment,
 * account dialogs and activity lifecycle forwarding. State lives in two places: this lazily
 * created singleton (login activity reference, billing helper, pay throttle) and static flags on
 * PathConfig, SystemInfo and LoginDispatcher that most methods read and write. sdkInit must run
 * first, because the login paths check PathConfig.sdkInitialized and sdkPay uses the billing
 * helper that sdkInit creates. Login either replays the stored token of the last user or opens the
 * login dialog, and a successful token login is handed to onLoginSuccess. onLoginSuccess saves the
 * user and login history, marks the session valid and notifies the listener.
 */
package com.valvozo.gamesdk;

import com.adjust.sdk.Adjust;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.valvozo.gamesdk.cache.GameDatabase;
import com.valvozo.gamesdk.user.LoginDispatcher;
import com.valvozo.gamesdk.user.OnlineHeartbeat;
import com.valvozo.gamesdk.db.model.LoginHistory;
import com.valvozo.gamesdk.db.model.UserInfo;
import com.valvozo.gamesdk.db.model.UserLoginModel;
import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.dialog.FindPasswordDialog;
import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;
import com.valvozo.gamesdk.dialog.HuaweiPermissionDialog;
import com.valvozo.gamesdk.dialog.RecoveryCodeDialog;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.DialogCallback;
import com.valvozo.gamesdk.lifecycle.ActivityLifecycleDispatcher;
import com.valvozo.gamesdk.lifecycle.ActivityLifecycleListener;
import com.valvozo.gamesdk.startup.SdkActions;
import com.valvozo.gamesdk.startup.StartupFlow;
import com.valvozo.gamesdk.open.LoginUserInfo;
import com.valvozo.gamesdk.open.RoleInfo;
import com.valvozo.gamesdk.open.SdkCallbackListener;
import com.valvozo.gamesdk.open.SdkUserListener;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.AnalyticsReporter;
import com.valvozo.gamesdk.tools.BillingHelper;
import com.valvozo.gamesdk.tools.ClickGuard;
import com.valvozo.gamesdk.tools.Logger;
import com.valvozo.gamesdk.tools.PreferenceUtil;
import com.valvozo.gamesdk.tools.StringUtils;
import com.valvozo.gamesdk.tools.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BFGameSdk {

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly built object.
     */
    private static volatile BFGameSdk instance;
    public static final long TIME_INTERVAL = 5000L;//支付点击间隔时间 5秒
    private long lastPayTime = 0L;//上次支付点击事件
    public static View view = null;
    /**
     * A weak reference lets the SDK remember the activity without keeping it alive; it stays null
     * until a login dialog is shown, and get() may return null after the activity is collected.
     */
    private WeakReference<Activity> loginActivityRef;//登录时传入的activity
    private BillingHelper payHelper;//支付相关处理类
    private ActivityLifecycleListener activityDelegate;

    private BFGameSdk() {
    }

    public static BFGameSdk getInstance() {
        if (instance == null) {
            synchronized (BFGameSdk.class) {
                if (instance == null) {
                    // The delegate is assigned before the object is published to instance, so any
                    // thread that sees a non-null instance also sees the delegate and the
                    // lifecycle methods never hit a null delegate.
                    BFGameSdk sdk = new BFGameSdk();
                    sdk.activityDelegate = new ActivityLifecycleDispatcher();
                    instance = sdk;
                }
            }
        }
        return instance;
    }

    /**
     * 获取最近一次登录的用户
     */
    public UserInfo getLastLoginUser() {
        // The count is checked first, so an empty database yields null instead of calling
        // getLastUser.
        return GameDatabase.getInstance().countUsers() > 0 ? GameDatabase.getInstance().getLastUser() : null;
    }

    /**
     * 登录成功
     */
    public void onLoginSuccess(Context context, UserLoginModel user) {
        // Clearing this flag makes the next sdkLogin in this process open the login dialog instead
        // of replaying the stored token.
        PathConfig.tokenLoginAllowed = false;

        //开启在线统计
        startOnLine();

        Logger.logError(user);
        UserInfo account = UserInfo.getUserInfo(user);
        // An invalid account stops here, with no SystemInfo update, database write, session flag
        // or listener call, although the heartbeat above has already been started.
        if (!account.isValidUser()) return;
        SystemInfo systemInfo = SystemInfo.getInstance();
        systemInfo.userId = user.getUser_id();
        systemInfo.token = user.getLogin_token();
        systemInfo.sessionToken = user.getSession_token();
        systemInfo.oaGameAccount = user.getOa_game_account();
        systemInfo.recoveryCode = user.getRecovery_code();

        //插入信息到数据库
        if (GameDatabase.getInstance().hasUser(user.getUser_id())) {
            GameDatabase.getInstance().updateUser(account);
        } else {
            GameDatabase.getInstance().insertUser(account);
        }
        LoginHistory history = new LoginHistory();
        history.setUserID(account.getUserID());
        history.setGameID(systemInfo.gameId);
        history.setGameName(systemInfo.gameName);
        history.setAppKey(systemInfo.appKey);
        // The same upsert pattern applies per login history entry, built from the user id plus the
        // current game id, game name and app key.
        if (GameDatabase.getInstance().hasLoginHistory(history)) {
            GameDatabase.getInstance().updateLoginHistory(history);
        } else {
            GameDatabase.getInstance().insertLoginHistory(history);
        }
        // The session flag is set before dispatching code 0, so a listener that calls isSdkLogin
        // during the callback already sees true.
        PathConfig.sessionValid = true;
        LoginDispatcher.dispatchLogin(0, LoginUserInfo.getLoginUserInfo());

        //未绑定或恢复码不为空时打开账号页面
        if (user.getBind_status() == 0 || !StringUtils.isBlank(user.getRecovery_code()))
            sdkAccount(context);

        payHelper.reissueOrders();
    }

    /**
     * 展示登录弹框
     */
    public void showLoginView(Activity activity) {
        // Login requires PathConfig.sdkInitialized to be true; otherwise the listener gets code 1 and
        // no dialog opens.
        if (!PathConfig.sdkInitialized) {
            LoginUserInfo loginUserInfo = new LoginUserInfo();
            loginUserInfo.setErrorMsg("请初始化后调用登录接口");
            LoginDispatcher.dispatchLogin(1, loginUserInfo);
            return;
        }
        // Any previous session is dropped before the dialog appears, so isSdkLogin returns false
        // until the new login succeeds.
        clearLoginState();
        loginActivityRef = new WeakReference<>(activity);
        Dialog loginDialog = new HuaweiLoginDialog(activity);
        loginDialog.show();
        loginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener consumes the back key's down event so it does not reach the
                // dialog's own handling; every other key event passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 初始化
     */
    public void sdkInit(final Activity activity, SdkCallbackListener<String> callback) {
        // A repeat call after a successful init reports code 0 at once and does no further work.
        if (PathConfig.sdkInitialized) {
            callback.callback(0, "初始化成功");
            return;
        }
        AnalyticsReporter.trackMilestone();
        final StartupFlow startupFlow = new StartupFlow();
        startupFlow.init(activity, callback);
        // Only loadAdConfig waits for random_id; the billing helper below is created and connected
        // right away on the calling thread.
        ensureRandomIdThen(1, new Runnable() {
            @Override
            public void run() {
                startupFlow.loadAdConfig();
            }
        });
        payHelper = new BillingHelper(activity);
        payHelper.startBillingConnection();
    }

    /**
     * 等待获取random_id后再执行回调，超过重试次数后不再等待
     */
    private void ensureRandomIdThen(final int attempt, final Runnable callback) {
        // Retry schedule: each round waits 700 ms. Attempts 1 to 3 retry while Adjust.getAdid()
        // returns empty. Attempt 4 runs the callback regardless, so the callback runs at most
        // about 4 × 700 = 2800 ms later.
        if (PreferenceUtil.getInstance().getString("random_id", "").isEmpty()) {
            // new Handler() binds to the calling thread's Looper, so this path needs a thread that
            // has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (attempt > 3) {//尝试三次
                        // On the final attempt the adid is stored if it is present, and the
                        // callback runs either way.
                        String adid = Adjust.getAdid();
                        if (!StringUtils.isBlank(adid)) {
                            PreferenceUtil.getInstance().putString("random_id", adid);
                        }
                        callback.run();

                        return;
                    }

                    String adid = Adjust.getAdid();
                    if (StringUtils.isBlank(adid)) {
                        // The recursive call re-checks the stored random_id, so if it was written
                        // in the meantime the callback runs without another delay.
                        ensureRandomIdThen(attempt + 1, callback);
                        return;
                    }

                    PreferenceUtil.getInstance().putString("random_id", adid);
                    callback.run();
                }
            }, 700);
        } else {
            // When random_id is already stored, the callback runs synchronously on the caller's
            // thread.
            callback.run();
        }
    }

    /**
     * 登录
     */
    public void sdkLogin(final Activity activity) {
        //双击防止重复点击,避免多次弹框
        if (ClickGuard.isFastDoubleClick()) {
            Logger.logError("重复调用sdkLogin");
            return;
        }
        if (!PathConfig.sdkInitialized) {
            LoginUserInfo loginUserInfo = new LoginUserInfo();
            loginUserInfo.setErrorMsg("请初始化后调用登录接口");
            LoginDispatcher.dispatchLogin(1, loginUserInfo);
            return;
        }
        clearLoginState();
        UserInfo userInfo = getLastLoginUser();
        // A token login is attempted only when all three hold: a stored last user exists, that
        // user is valid, and tokenLoginAllowed is still true.
        if (userInfo == null || !userInfo.isValidUser() || !PathConfig.tokenLoginAllowed) {
            loginActivityRef = new WeakReference<>(activity);
            Dialog loginDialog = new HuaweiLoginDialog(activity);
            loginDialog.show();
            loginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // The one-time permission tip is shown only on the dialog path, not when a token login
            // is attempted.
            BFGameSdk.getInstance().sdkPermissionTips(activity);
            return;
        }
        // The flag is cleared before the request, so a failed token login or a second call falls
        // back to the dialog instead of retrying the token.
        PathConfig.tokenLoginAllowed = false;
        HashMap<String, String> map = new HashMap<>();
        map.put("login_token", userInfo.getLoginToken());
        map.put("user_id", userInfo.getUserID());
        HttpHelper.request(ApiUrls.tokenLoginUrl, map, new DialogCallback<UserLoginModel>(activity, true) {
            @Override
            public void onResult(HttpResult<UserLoginModel> response) {
                AnalyticsReporter.logTokenLogin();
                BFGameSdk.this.onLoginSuccess(activity, response.getData());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // After the base error handling, the login dialog is opened as a fallback; here
                // the back-key listener is attached before show.
                loginActivityRef = new WeakReference<>(activity);
                Dialog loginDialog = new HuaweiLoginDialog(activity);
                loginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_DOWN) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                loginDialog.show();
            }
        });
    }

    /**
     * 登出SDK
     */
    public void sdkLoginOut(Activity activity) {
        // Logout requires a valid session; otherwise code 1 is dispatched and no state is cleared.
        if (!PathConfig.sessionValid) {
            LoginDispatcher.dispatchLogout(1, "请登录成功后调用登出接口");
            return;
        }
        clearLoginState();
        LoginDispatcher.dispatchLogout(0, "登出成功");
    }

    /**
     * 支付
     *
     * @param rolePayParams 支付
     */
    public void sdkPay(final Activity activity, HashMap<String, String> rolePayParams) {
        Logger.logInfo("SdkLogic Pay");
        long now = System.currentTimeMillis();
        // Example: an accepted click at 6000 ms followed by a click at 10000 ms gives 4000 ≤ 5000,
        // so the second click is dropped; a dropped click does not move lastPayTime, so the window
        // always counts from the last accepted click.
        if (now - lastPayTime <= TIME_INTERVAL) {
            Logger.logInfo("重复点击");
            return;
        }
        lastPayTime = now;
        // These puts overwrite any values the caller supplied for the same keys, and they change
        // the caller's own map.
        rolePayParams.put("cp_subject", "");
        rolePayParams.put("cp_role_name", "");
        rolePayParams.put("pay_type", "1");
        payHelper.startPurchase(activity, rolePayParams);
    }

    /**
     * 退出游戏
     */
    public void sdkExit(Activity activity, final SdkCallbackListener<String> exitCallback) {
        SdkActions sdkActions = new SdkActions();
        sdkActions.showExitDialog(activity, exitCallback);
    }

    /**
     * 防沉迷页面
     */
    public void sdkAccount(Context ctx) {
        Dialog accountDialog = new AccountDialog(ctx);
        accountDialog.show();
    }

    /**
     * 切换账号
     */
    public void sdkSwichLogin(Activity activity) {
        sdkAccount(activity);
    }

    /**
     * 恢复码页面
     */
    public void sdkUnBind(Context ctx, String sign, RecoveryCodeDialog.BindResultListener listener) {
        Dialog accountDialog = new RecoveryCodeDialog(ctx, sign, listener);
        accountDialog.show();
    }

    /**
     * 忘记密码
     */
    public void sdkFindPass(Context ctx) {
        Dialog accountDialog = new FindPasswordDialog(ctx);
        accountDialog.show();
    }

    /**
     * 角色信息上传
     *
     * @param roleInfo 角色信息
     */
    public void submitRoleInfo(Activity activity, RoleInfo roleInfo) {
        // A role report with a wrong type shows a toast and is not submitted.
        if (!roleInfo.isTypeCorrect()) {
            ToastUtils.showShort(activity, "角色上报类型错误");
            return;
        }
        SdkActions sdkActions = new SdkActions();
        sdkActions.submitRoleInfo(roleInfo);
    }

    /**
     * SDK生命周期回调
     */
    public void onStart(Activity activity) {
        // Each lifecycle method below forwards its call unchanged to the dispatcher created in
        // getInstance.
        activityDelegate.onStart(activity);
    }

    public void onCreate(Activity activity) {
        activityDelegate.onCreate(activity);
    }

    public void onRestart(Activity activity) {
        activityDelegate.onRestart(activity);
    }

    public void onPause(Activity activity) {
        activityDelegate.onPause(activity);
    }

    public void onResume(Activity activity) {
        activityDelegate.onResume(activity);
    }

    public void onDestroy(Activity activity) {
        activityDelegate.onDestroy(activity);
    }

    public void onStop(Activity activity) {
        activityDelegate.onStop(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        activityDelegate.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void allowPortrait(boolean allow) {
        PathConfig.portraitAllowed = allow;
    }

    public void destroyFloat(Activity activity) {
    }

    public void enableLog(boolean enable) {
        Logger.debugEnabled = enable;
    }

    public int getGID() {
        try {
            // Falls back to 10000 when gid is null or not an integer, because Integer.parseInt
            // throws on such input; getPID below does the same with pid.
            return Integer.parseInt(SystemInfo.getInstance().gid);
        } catch (Exception e) {
            return 10000;
        }
    }

    public WeakReference<Activity> getLoginContext() {
        return loginActivityRef;
    }

    public int getPID() {
        try {
            return Integer.parseInt(SystemInfo.getInstance().pid);
        } catch (Exception e) {
            return 10000;
        }
    }

    public String getSDKVersion() {
        return "6.7.1.1";
    }

    public void hideFloat(Activity activity) {
    }

    public boolean isSdkLogin() {
        // True after onLoginSuccess has run for a valid account, and false again after
        // clearLoginState.
        return PathConfig.sessionValid;
    }

    public void onNewIntent(Activity activity, Intent intent) {
        activityDelegate.onNewIntent(activity, intent);
    }

    public void onTouchEvent(MotionEvent e) {
        activityDelegate.onTouchEvent(e);
    }

    public void setGameAudit(int gameAudit) {
        // The value is stored as SystemInfo.gameAudit.
        SystemInfo.getInstance().gameAudit = gameAudit;
    }

    public void setSDKUserListener(SdkUserListener userSdkListener) {
        LoginDispatcher.setListener(userSdkListener);
    }

    public void showFloat(Activity activity) {
    }

    /**
     * 清除登录状态
     */
    private void clearLoginState() {
        // Resets user fields, the session flag and the stored role, and turns updateEnabled off;
        // startOnLine turns it back on after the next login.
        SystemInfo.getInstance().resetUserSession();
        PathConfig.sessionValid = false;
        LoginDispatcher.roleInfo = null;
        PathConfig.updateEnabled = false;
    }

    /**
     * 权限提示
     */
    public void sdkPermissionTips(Context context) {
        boolean firstPermission = PreferenceUtil.getInstance().getBoolean("first_permission");
        // The tip is shown only while the stored flag is not true, and the flag is written before
        // the dialog opens, so it appears at most once per preference store.
        if (!firstPermission) {
            PreferenceUtil.getInstance().putBoolean("first_permission", true);
            new HuaweiPermissionDialog(context).show();
        }
    }

    /**
     * 启动在线统计
     */
    public void startOnLine() {
        // LoginDispatcher.heartbeatNotStarted guards the schedule so it is created only once. The first run is
        // 1 minute after the call, then 1 minute after each run ends.
        if (LoginDispatcher.heartbeatNotStarted) {
            LoginDispatcher.heartbeatNotStarted = false;//只开启一次
            OnlineHeartbeat updateService = new OnlineHeartbeat();
            // The executor comes from GameSdkApplication, so this needs that application's
            // onCreate to have run first.
            ScheduledExecutorService pool = GameSdkApplication.getInstance().getThreadPoolExecutor();
            pool.scheduleWithFixedDelay(updateService, 1, 1, TimeUnit.MINUTES);
        }

        // Set on every call, even when the schedule already exists, because clearLoginState turns
        // it off on each logout or new login.
        PathConfig.updateEnabled = true;
    }
}
