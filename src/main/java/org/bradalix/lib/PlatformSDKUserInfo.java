package org.bradalix.lib;

/**
 * A logged-in platform user: uid, then token, as onLoginSuccess posts them to native.
 */
public class PlatformSDKUserInfo {
    public String uid;
    public String token;
}
