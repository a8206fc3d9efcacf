package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

import app.api.PendingResult;
import auth.signin.SignInCommon;

/**
 * The sign-in client for one set of options. No Play services connection stands behind it here,
 * so sign-out and revoke act on this app's own stored state.
 */
public class OooO0O0_2 {

    private final Context context;
    private final GoogleSignInOptions options;

    OooO0O0_2(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    /** The intent that starts sign-in through SignInHubActivity. */
    public Intent OooOO0o() {
        return SignInCommon.getSignInIntent2(context, options);
    }

    /** Signs out: the stored account and options are cleared. */
    public PendingResult<Status> OooOOO() {
        return SignInCommon.signOutClient(null, context, true);
    }

    /** Revokes access: the stored state is cleared and its refresh token revoked. */
    public PendingResult<Status> OooOOO0() {
        return SignInCommon.revokeAccessClient(null, context, true);
    }
}
