package auth.signin;

import com.google.android.gms.common.api.Status;

/**
 * Passes only the revoke status to its SignInTask; other events throw.
 */
final class RevokeCallback extends UnsupportedSignInCallbacks {
  private final SignInTask operation;

  @Override
  public final void onRevokeComplete(Status result) {
    operation.setResult(result);
  }

  RevokeCallback(SignInTask operation) {
    super();
    this.operation = operation;
  }
}
