package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

import app.api.PendingResult;
import app.certs.AvailabilityCore;
import auth.signin.SignInApiClient;
import auth.signin.SignInCommon;

/**
 * The sign-in client for one set of options. Sign-out and revoke always clear this app's stored
 * state; where Play services is available they also go to its sign-in service.
 */
public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    /** The intent that starts sign-in through SignInHubActivity. */
    public Intent getSignInIntent() {
        return SignInCommon.getSignInIntent(context, options);
    }

    /** Signs out. */
    public PendingResult<Status> signOut() {
        boolean localOnly = !playServicesAvailable();
        return SignInCommon.signOutClient(localOnly ? null : new SignInApiClient(context, options), context, localOnly);
    }

    /** Revokes access. */
    public PendingResult<Status> revokeAccess() {
        boolean localOnly = !playServicesAvailable();
        return SignInCommon.revokeAccessClient(localOnly ? null : new SignInApiClient(context, options), context, localOnly);
    }

    private boolean playServicesAvailable() {
        return AvailabilityCore.checkAvailability(context, AvailabilityCore.CLIENT_VERSION) == 0;
    }
}
