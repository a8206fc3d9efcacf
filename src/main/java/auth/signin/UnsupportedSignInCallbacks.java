/*
 * Gives every sign-in callback a default that throws UnsupportedOperationException, so subclasses
 * override only the event they expect; an unexpected event then fails inside SignInCallbacksStub's
 * dispatch.
 */
package auth.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class UnsupportedSignInCallbacks extends SignInCallbacksStub {

  @Override
  public void onSignOutComplete(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onRevokeComplete(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onSignInComplete(GoogleSignInAccount account, Status status) {
    throw new UnsupportedOperationException();
  }
}
