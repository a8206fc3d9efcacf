/*
 * Task that calls signOut on the remote SignInService with a SignOutCallback, which completes this
 * operation with the status that comes back.
 */
package auth.signin;

import android.os.RemoteException;

import app.api.Api;
import app.api.TaskRunnable;
import app.api.Result;

import com.google.android.gms.common.api.Status;

final class SignOutOperation extends SignInApiTask {

  @Override
  protected final void doExecute(Api.AnyClient client) throws RemoteException {
    SignInClient signInClient = (SignInClient) client;
    ((SignInService) signInClient.getService()).signOut(new SignOutCallback(this), signInClient.getSignInOptions());
  }

  @Override
  protected final Result createFailedResult(Status status) {
    // A Status serves as the Result itself, so a failure yields exactly that status.
    return status;
  }

  SignOutOperation(TaskRunnable client) {
    super(client);
  }
}
