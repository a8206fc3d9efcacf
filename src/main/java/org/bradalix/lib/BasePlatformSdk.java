/*
 * Adapts a platform SDK to the native game side: it tracks initialization and window focus, and
 * forwards login, logout, exit and age-icon events to native code through EvtHelper. Each native
 * message is framed by nativeBeginPostMsg, then an int code and its int or string payloads in a
 * fixed order, then nativeEndPostMsg. attachActivity must run before any method that reads
 * activity. It replays an initialization result already stored in initState, either reporting
 * success or showing a blocking failure dialog. Most lifecycle callbacks are empty hooks for
 * subclasses.
 */
package org.bradalix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.xgame.bingfeng.hw.yyzg.R;

public abstract class BasePlatformSdk implements PlatformSDKListener {
    /**
     * Static, so every instance shares it; attachActivity sets it from debug mode or the
     * EnablePlatSDKLog resource, and most log calls are skipped while it is false.
     */
    public static boolean logEnabled = false;

    protected Activity activity;
    protected boolean loginRequested = false;
    protected boolean initSucceeded = false;
    protected boolean exitRequested = false;
    protected boolean windowFocused = false;
    protected boolean activityReady = false;
    // 0: pending, 1: succeeded, any other value: failed
    protected byte initState = 0;
    protected String initErrorMsg;
    protected int initErrorCode = 0;
    protected int statusCode = 0;
    /**
     * Both default to -1 until assigned; getGid and getPid return them unchanged.
     */
    protected int gid = -1;
    protected int pid = -1;

    /**
     * Sends one framed message: code 1014 first, then the URL string, between the begin and end
     * calls.
     */
    public static void setAgeIconUrl(String ageIcon) {
        Log.i("xgame-log", "--->PlatformSDK.setAgeIconUrl:" + ageIcon);
        EvtHelper.nativeBeginPostMsg();
        EvtHelper.nativePostMsgInt(1014);
        EvtHelper.nativePostMsgString(ageIcon);
        EvtHelper.nativeEndPostMsg();
    }

    @Override
    public boolean isReady() {
        return initSucceeded;
    }

    @Override
    public boolean isWebPageEnabled() {
        return windowFocused;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void setUserData(String userData) {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Exit is allowed only after onInitSuccess has set initSucceeded; before that this returns
     * false.
     */
    @Override
    public boolean canExit() {
        return initSucceeded;
    }

    @Override
    public void onSaveState() {

    }

    @Override
    public void onUpdateEnd() {

    }

    @Override
    public void onExit() {
        // An empty XAgeWarningImg string means no age icon is posted on exit.
        String url = activity.getString(R.string.XAgeWarningImg);
        if (url.length() != 0) {
            setAgeIconUrl(url);
        }
    }

    @Override
    public void onLoginComplete() {
        loginRequested = true;
        requestLogout();
    }

    @Override
    public void refreshSession() {
    }

    @Override
    public int getGid() {
        return gid;
    }

    @Override
    public int getPid() {
        return pid;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public ClassLoader wrapClassLoader(ClassLoader classLoader) {
        return null;
    }

    @Override
    public Resources wrapResources(Resources resources) {
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void bindActivity(Activity activity) {
    }

    protected void exitGame() {
        EvtHelper.getInstance().exitGame();
    }

    protected void requestLogout() {
        EvtHelper.getInstance().requestLogout();
    }

    protected void switchLogin() {
        if (logEnabled)
            Log.i("xgame-log", "----->XGameSDK.swichLogin");
        EvtHelper.nativeBeginPostMsg();
        EvtHelper.nativePostMsgInt(1004);
        EvtHelper.nativeEndPostMsg();
    }

    protected void onLoginFail(int iErrorType, String Msg) {
        if (logEnabled)
            Log.i("xgame-log", "--->PlatformSDK.onLoginFail");
        EvtHelper.nativeBeginPostMsg();
        EvtHelper.nativePostMsgInt(1001);
        EvtHelper.nativePostMsgInt(iErrorType);
        EvtHelper.nativePostMsgString(Msg);
        EvtHelper.nativeEndPostMsg();
    }

    @Override
    public void attachActivity(Activity activityMain, Bundle argOpts) {
        this.activity = activityMain;
        // Needs activity from the line above, since the resource lookup reads it.
        logEnabled = EvtHelper.isDebugMode() != 0 || activity.getResources().getBoolean(R.bool.EnablePlatSDKLog);
        activityReady = true;

        // Replays an init result stored before attach: 0 waits for a later result, 1 reports
        // success, and any other value shows the failure dialog. For example, initState 2 with
        // initErrorCode 5 and no message shows code 5 with the InitFail string.
        switch (initState) {
            case 0:
                break;
            case 1:
                onInitSuccess();
                break;
            default:
                int iStatus = initErrorCode;
                String pStr = initErrorMsg;
                if (pStr == null) {
                    pStr = activityMain.getResources().getString(R.string.InitFail);
                }
                showInitFailDialog(iStatus, pStr);
                break;
        }
    }

    protected void showInitFailDialog(int iStatus, final String pStr) {
        // Not cancelable, so the only way out is OK, which dismisses the dialog and exits the app.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.TipsText).setMessage(activity.getResources().getString(R.string.InitSDKFail) + iStatus + ",msg:" + pStr).setCancelable(false).setPositiveButton(R.string.OkText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                EvtHelper.exitApp();
            }
        }).create();
        alertDialog.show();
        // The failure is reported right after show, without waiting for the user's tap.
        EvtHelper.onInitPlatformSDKFinal(false);
    }

    protected void onInitSuccess() {
        Log.d("xgame-log", "PlatformSDK.onInitSuccess");
        // Sets the flag that both isReady and canExit return.
        initSucceeded = true;
        EvtHelper.onInitPlatformSDKFinal(true);
    }

    protected void onLoginSuccess(PlatformSDKUserInfo userInfo) {
        if (logEnabled)
            Log.i("xgame-log", "--->PlatformSDK.onLoginSuccess");

        EvtHelper.nativeBeginPostMsg();
        EvtHelper.nativePostMsgInt(1000);
        // uid is posted before token; a null userInfo throws here.
        EvtHelper.nativePostMsgString(userInfo.uid);
        EvtHelper.nativePostMsgString(userInfo.token);
        EvtHelper.nativeEndPostMsg();
    }

    @Override
    public boolean hasAgreement() {
        return exitRequested;
    }

    public void onBackground() {
    }

    @Override
    public void onAgeIconClick() {
    }

    @Override
    public void onPurchaseSucceed() {
    }

    @Override
    public void startExtension() {
    }

    @Override
    public void onSwitchAccount() {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
