/*
 * Process-wide singleton that caches the default account and options, loaded from SignInStorage
 * when it is first created. signOut and saveAccount change the storage and the cache together
 * while holding the instance's lock.
 */
package auth.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInStateHolder {
  private static SignInStateHolder instance;
  private GoogleSignInOptions options;
  private GoogleSignInAccount account;
  private SignInStorage storage;

  private static synchronized SignInStateHolder getOrCreate(Context context) {
    if (instance != null) {
      return instance;
    } else {
      instance = new SignInStateHolder(context);
      return instance;
    }
  }

  public final synchronized void signOut() {
    storage.clear();
    account = null;
    options = null;
  }

  /**
   * The parameters come in the order options then account, the reverse of storage.saveDefault.
   */
  public final synchronized void saveAccount(GoogleSignInOptions options, GoogleSignInAccount account) {
    storage.saveDefault(account, options);
    this.account = account;
    this.options = options;
  }

  private SignInStateHolder(Context context) {
    storage = SignInStorage.getInstance(context);
    account = storage.getDefaultAccount();
    options = storage.getDefaultOptions();
  }

  public static synchronized SignInStateHolder getInstance(Context context) {
    // Passing the application context keeps the long-lived singleton from holding an Activity or
    // other short-lived context.
    return getOrCreate(context.getApplicationContext());
  }
}
