/*
 * Binder interface with two calls, sign-out and revoke-access, each taking a callbacks object and
 * the sign-in options.
 */
package auth.signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface SignInService extends IInterface {

  void signOut(SignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;

  void revokeAccess(SignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;
}
