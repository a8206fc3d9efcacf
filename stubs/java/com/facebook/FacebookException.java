package com.facebook;

// Stand-in for the Facebook login SDK (com.facebook.android), not used here:
// a failed login.

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
