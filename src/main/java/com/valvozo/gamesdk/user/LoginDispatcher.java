/*
 * Forwards login and logout results to a single listener kept in a static field, logging an error
 * instead when none is set. A later setListener call replaces the earlier listener. It also holds
 * static role, key-value and heartbeat-state fields shared with other code.
 */
package com.valvozo.gamesdk.user;

import com.valvozo.gamesdk.model.KVModel;
import com.valvozo.gamesdk.open.LoginUserInfo;
import com.valvozo.gamesdk.open.RoleInfo;
import com.valvozo.gamesdk.open.SdkUserListener;
import com.valvozo.gamesdk.tools.Logger;

/**
 *
 * 登录事件派发对象
 *
 */

public final class LoginDispatcher {

    private static SdkUserListener listener;

    public static RoleInfo roleInfo;
    public static KVModel kvModel = new KVModel("", "");
    public static boolean heartbeatNotStarted = true;

    public static void setListener(SdkUserListener listener) {
        LoginDispatcher.listener = listener;
    }

    /**
     * Results that arrive before setListener is called are not queued; they are only logged and
     * then lost.
     */
    public static void dispatchLogin(int code, LoginUserInfo info) {
        if (listener != null) {
            listener.onLogin(code, info);
        } else {
            Logger.logError("登录回调结果，但未设置登录回调!");
        }
    }

    public static void dispatchLogout(int code, String description) {
        if (listener != null) {
            listener.onLogout(code, description);
        } else {
            Logger.logError("登出回调结果，但未设置登出回调!");
        }
    }
}
