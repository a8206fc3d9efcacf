/*
 * Hands the sign-out status to its SignOutOperation; the other two callbacks keep the throwing
 * defaults from UnsupportedSignInCallbacks.
 */
package auth.signin;

import com.google.android.gms.common.api.Status;

final class SignOutCallback extends UnsupportedSignInCallbacks {
  private final SignOutOperation operation;

  @Override
  public final void onSignOutComplete(Status result) {
    operation.setResult(result);
  }

  SignOutCallback(SignOutOperation operation) {
    super();
    this.operation = operation;
  }
}
