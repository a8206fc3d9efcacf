package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

import app.api.ApiException;
import app.tasks.Task;
import app.tasks.Tasks;
import auth.result.SignInResult;
import auth.signin.SignInCommon;

/**
 * Entry point of Google sign-in: the client for a set of options, and the account a sign-in
 * gave back.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The account in the hub's answer, or an ApiException carrying the status it failed with. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        SignInResult result = SignInCommon.getSignInResultFromIntent(data);
        Status status = result.getStatus();
        GoogleSignInAccount account = result.getAccount();
        if (status.isSuccess() && account != null) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(status));
    }
}
