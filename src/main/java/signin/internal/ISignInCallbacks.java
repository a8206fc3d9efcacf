/*
 * Declares the five results a sign-in service can send back. SignInCallbacksStub receives them
 * from a binder and dispatches each one to these methods.
 */
package signin.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.certs.ConnectionResult;

public interface ISignInCallbacks extends IInterface {

    void onSignInResolved(ConnectionResult connectionResult, SignInResponse signInResponse);

    void onRevokeAccess(Status status);

    void onSignOut(Status status);

    void onAccountResolved(ResolveAccountResponse resolveAccountResponse);

    void onAccountInfo(Status status, GoogleSignInAccount googleSignInAccount);

}
