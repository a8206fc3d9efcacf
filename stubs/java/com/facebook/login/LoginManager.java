package com.facebook.login;

// Stand-in for the Facebook login SDK (com.facebook.android), not used here:
// its LoginManager. With no Facebook app a login answers
// onCancel through the registered callback, unless a test's own call set nextResult.

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    /** The answer of the next login; set by a test, used once. */
    public static LoginResult nextResult;

    private FacebookCallback<LoginResult> callback;

    /** The login manager. */
    public static LoginManager getInstance() {
        return instance;
    }

    /** Logs out. */
    public void logOut() {
    }

    /** Logs in with read permissions. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) return;
        LoginResult result = nextResult;
        nextResult = null;
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onCancel();
        }
    }

    /** Registers the login callback. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
