/*
 * Receives sign-in callback transactions and dispatches codes 101, 102 and 103 to
 * onSignInComplete, onSignOutComplete and onRevokeComplete, unparcelling the arguments in the
 * order the sender wrote them.
 */
package auth.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.identifier.ParcelUtils;
import credentials.service.ServiceStub;

public abstract class SignInCallbacksStub extends ServiceStub implements SignInCallbacks {

  @Override
  protected final boolean handleTransaction(int code, Parcel source, Parcel target, int flags) {
    switch(code) {
      case 101:
        this.onSignInComplete(ParcelUtils.createParcelable(source, GoogleSignInAccount.CREATOR), ParcelUtils.createParcelable(source, Status.CREATOR));
        break;
      case 102:
        this.onSignOutComplete(ParcelUtils.createParcelable(source, Status.CREATOR));
        break;
      case 103:
        this.onRevokeComplete(ParcelUtils.createParcelable(source, Status.CREATOR));
        break;
      default:
        // Any other code returns false and leaves the reply parcel untouched.
        return false;
    }

    // This line runs only after the callback returns, so a callback that throws skips it.
    target.writeNoException();
    return true;
  }

  public SignInCallbacksStub() {
    super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
  }
}
