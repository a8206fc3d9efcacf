/*
 * Binder service whose two operations are open only to the Google Play services UID. clearAccount
 * drops the stored sign-in state. revokeAccess revokes the stored default account through a
 * GoogleSignInClient, or signs out when no account is stored.
 */
package auth.signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import util.UidCheck;

public final class SignInServiceImpl extends RevocationServiceStub {

  private final Context context;

  /**
   * Throws SecurityException unless the binder caller's UID passes UidCheck; each entry point
   * calls this first, before touching any state.
   */
  private final void checkCallerIsGooglePlay() {
    if (!UidCheck.isPlayServicesUid(this.context, Binder.getCallingUid())) {
      int callingId = Binder.getCallingUid();
      // 52 is only the initial capacity; a longer message still fits because the builder grows.
      StringBuilder message = new StringBuilder(52);
      message.append("Calling UID ").append(callingId).append(" is not Google Play services.");
      throw new SecurityException(message.toString());
    }
  }

  @Override
  public final void clearAccount() {
    this.checkCallerIsGooglePlay();
    SignInStateHolder.getInstance(this.context).signOut();
  }

  @Override
  public final void revokeAccess() {
    this.checkCallerIsGooglePlay();
    SignInStorage storage = SignInStorage.getInstance(context);
    GoogleSignInAccount account = storage.getDefaultAccount();
    // With no stored account the constant DEFAULT_SIGN_IN is used; otherwise the stored default options.
    GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
    if (account != null) {
      options = storage.getDefaultOptions();
    }

    GoogleSignInClient client = GoogleSignIn.getClient(this.context, options);
    // The Task that revokeAccess or signOut returns is discarded, so this method returns without
    // waiting for the outcome or reporting it.
    if (account != null) {
      client.revokeAccess();
    } else {
      client.signOut();
    }

  }

  public SignInServiceImpl(Context context) {
    this.context = context;
  }
}
