package com.facebook;

// Stand-in for the Facebook login SDK (com.facebook.android), not used here:
// the access token of a login.

public class AccessToken {
    private final String token;
    private final String userId;
    private final String applicationId;

    public AccessToken(String token, String userId, String applicationId) {
        this.token = token;
        this.userId = userId;
        this.applicationId = applicationId;
    }

    /** The token. */
    public String getToken() {
        return token;
    }

    /** The Facebook user id. */
    public String getUserId() {
        return userId;
    }

    /** The application id. */
    public String getApplicationId() {
        return applicationId;
    }
}
