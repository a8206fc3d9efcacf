/*
 * Gives empty bodies for all five callbacks, so a caller can pass a working ISignInCallbacks
 * binder to signIn without handling any results. Four of them are final. onAccountResolved alone
 * is left open to subclasses.
 */
package signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.certs.ConnectionResult;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
    @Override
    public final void onSignOut(Status status) {
    }

    @Override
    public final void onAccountInfo(Status status, GoogleSignInAccount account) {
    }

    @Override
    public final void onSignInResolved(ConnectionResult connectionResult, SignInResponse signInResponse) {
    }

    @Override
    public final void onRevokeAccess(Status status) {
    }

    // No-op default so the adapter can be instantiated; subclasses may override.
    @Override
    public void onAccountResolved(ResolveAccountResponse resolveAccountResponse) {
    }
}
