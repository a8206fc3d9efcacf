package auth.signin;

import com.google.android.gms.common.api.Status;

/**
 * Passes only the revoke status to its RevokeOperation; other events throw.
 */
final class RevokeCallback extends UnsupportedSignInCallbacks {
  private final RevokeOperation operation;

  @Override
  public final void onRevokeComplete(Status result) {
    operation.setResult(result);
  }

  RevokeCallback(RevokeOperation operation) {
    super();
    this.operation = operation;
  }
}
