package com.valvozo.gamesdk.open;

/**
 * Login and logout results; code 0 is success.
 */
public interface SdkUserListener {
    void onLogin(int code, LoginUserInfo info);

    void onLogout(int code, String description);
}
