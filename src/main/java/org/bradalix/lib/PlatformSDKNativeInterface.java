/*
 * Turns requests into Message objects sent to EvtHelper's handler, so the work runs on that
 * handler's thread and the posting calls return without waiting for it. Each request is identified
 * by a fixed what code. On/off flags travel in arg1 as 1 or 0, and payloads such as the URL, pay
 * parameters or role report travel in obj. Some calls first consult the platform SDK from
 * EvtHelper: web pages and agreements are only requested when it reports support, and the id
 * getters fall back to -1 when there is no SDK.
 */
package org.bradalix.lib;

import android.os.Message;
import android.util.Log;

public class PlatformSDKNativeInterface {

    public static boolean showWebPage(String url) {
        // Returns whether the request was posted. It is false when there is no SDK or the SDK
        // reports web pages as disabled.
        if (EvtHelper.getPlatformSDK() != null && EvtHelper.getPlatformSDK().isWebPageEnabled()) {
            Message msg = EvtHelper.getHandler().obtainMessage(51, url);
            EvtHelper.getHandler().sendMessage(msg);
            return true;
        }
        return false;
    }

    public static void logout() {
        Message msg = EvtHelper.getHandler().obtainMessage(21);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void swichLogin() {
        Message msg = EvtHelper.getHandler().obtainMessage(24);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void pay(PlatformSDKPayParams params) {
        Message msg = EvtHelper.getHandler().obtainMessage(22, params);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void roleReport(PlatformSDKRoleReport reportInfo) {
        Log.i("xgame-log", "PlatformSDKNativeInterface.roleReport");
        Message msg = EvtHelper.getHandler().obtainMessage(23, reportInfo);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void showFloatView(boolean isShow) {
        // The flag is carried in arg1 as 1 or 0, with arg2 left at 0.
        Message msg = EvtHelper.getHandler().obtainMessage(25, isShow ? 1 : 0, 0);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void destroyFloatView() {
        Message msg = EvtHelper.getHandler().obtainMessage(26);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void showCertificationView(boolean isShow) {
        Message msg = EvtHelper.getHandler().obtainMessage(27, isShow ? 1 : 0, 0);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void getCertificationStatus() {
        Message msg = EvtHelper.getHandler().obtainMessage(28);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static boolean showAgreement() {
        if (EvtHelper.getPlatformSDK() != null && EvtHelper.getPlatformSDK().hasAgreement()) {
            Message msg = EvtHelper.getHandler().obtainMessage(29);
            EvtHelper.getHandler().sendMessage(msg);
            return true;
        }
        return false;
    }

    public static boolean hasAgreement() {
        return EvtHelper.getPlatformSDK() != null && EvtHelper.getPlatformSDK().hasAgreement();
    }

    public static boolean isInitSuccessed() {
        // With no platform SDK present, initialization counts as successful.
        return EvtHelper.getPlatformSDK() == null || EvtHelper.getPlatformSDK().isReady();
    }

    public static void startExtension() {
        Message msg = EvtHelper.getHandler().obtainMessage(101);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void onAgeIconClick() {
        Log.i("xgame-log", "PlatformSDKNativeInterface.onAgeIconClick");
        Message msg = EvtHelper.getHandler().obtainMessage(100);
        EvtHelper.getHandler().sendMessage(msg);
    }

    // 提交游戏初始化开始状态
    public static void submitGameInitBegin() {
        // The three stage calls share code 102 and are told apart by arg1: 1 for init begin, 2 for
        // init end, 3 for update end.
        Message msg = EvtHelper.getHandler().obtainMessage(102, 1, 0);
        EvtHelper.getHandler().sendMessage(msg);
    }

    // 提交游戏初始化结束状态
    public static void submitGameInitEnd() {
        Message msg = EvtHelper.getHandler().obtainMessage(102, 2, 0);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void submitUpdateEnd() {
        Message msg = EvtHelper.getHandler().obtainMessage(102, 3, 0);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static int getGid() {
        return EvtHelper.getPlatformSDK() != null ? EvtHelper.getPlatformSDK().getGid() : -1;
    }

    public static int getPid() {
        return EvtHelper.getPlatformSDK() != null ? EvtHelper.getPlatformSDK().getPid() : -1;
    }

    // 获取平台与游戏之间的接口版本号
    public static int getVersion() {
        // A constant 1 in this code.
        return 1;
    }

    public static String getGidPidMarker() {
        int gid = getGid();
        int pid = getPid();
        // Both ids must be positive, so a missing SDK, which gives ids of -1, yields null. For
        // example, gid 12 and pid 3 give "12_3".
        if (gid > 0 && pid > 0)
            return String.valueOf(getGid()) + "_" + String.valueOf(getPid());
        return null;
    }

    public static void login() {
        Message msg = EvtHelper.getHandler().obtainMessage(20);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void setTrialState(boolean isTrial) {
        Message msg = EvtHelper.getHandler().obtainMessage(105, isTrial ? 1 : 0, 0);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void onNaverButtonClick() {
        Log.i("xgame-log", "PlatformSDKNativeInterface.onNaverButtonClick");
        Message msg = EvtHelper.getHandler().obtainMessage(104);
        EvtHelper.getHandler().sendMessage(msg);
    }

    public static void reviewApp() {
        Message msg = EvtHelper.getHandler().obtainMessage(103);
        EvtHelper.getHandler().sendMessage(msg);
    }
}
