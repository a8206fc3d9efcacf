package com.facebook.login;

// Stand-in for the Facebook login SDK (com.facebook.android), not used here:
// its LoginResult.

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** The access token. */
    public AccessToken getAccessToken() {
        return accessToken;
    }
}
