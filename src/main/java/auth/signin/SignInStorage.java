/*
 * Singleton over the private preference file "com.google.android.gms.signin". The key
 * "defaultGoogleSignInAccount" holds a storage key, and the account and options are saved as JSON
 * under "googleSignInAccount:<key>" and "googleSignInOptions:<key>"; "refreshToken" is read here
 * but not written. Each read and write holds prefsLock, while PREFS_LOCK guards creation of the
 * single instance.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInStorage {

  private static final Lock PREFS_LOCK = new ReentrantLock();

  @GuardedBy("sLk")
  private static SignInStorage instance;

  @GuardedBy("mLk")
  private final SharedPreferences prefs;

  private final Lock prefsLock = new ReentrantLock();

  public static SignInStorage getInstance(Context context) {
    app.binder.Preconditions.checkNotNull(context);
    PREFS_LOCK.lock();

    try {
      if (instance == null) {
        // Created once with the application context; later calls return the same object whatever
        // context they pass.
        instance = new SignInStorage(context.getApplicationContext());
      }

      return instance;
    } finally {
      PREFS_LOCK.unlock();
    }

  }

  private SignInStorage(Context context) {
    prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  public void clear() {
    prefsLock.lock();

    try {
      // Removes every key, the refresh token included; apply updates the in-memory preferences at
      // once and writes to disk in the background.
      prefs.edit().clear().apply();
    } finally {
      prefsLock.unlock();
    }

  }

  @Nullable
  private final GoogleSignInOptions loadOptions(String prefKey) {
    // A null or empty key, as when no default account is recorded, yields null without reading the
    // options entry.
    if (TextUtils.isEmpty(prefKey)) {
      return null;
    } else {
      String optionsStr = readPref(makeKey("googleSignInOptions", prefKey));
      if (optionsStr != null) {
        try {
          return GoogleSignInOptions.fromJson(optionsStr);
        } catch (JSONException e) {
          // Malformed JSON is treated like a missing entry and gives null.
          return null;
        }
      } else {
        return null;
      }
    }
  }

  @Nullable
  public GoogleSignInAccount getDefaultAccount() {
    return loadAccount(readPref("defaultGoogleSignInAccount"));
  }

  @Nullable
  public GoogleSignInOptions getDefaultOptions() {
    // Reads the same default key as getDefaultAccount, so the account and the options resolve
    // through one storage key.
    return loadOptions(readPref("defaultGoogleSignInAccount"));
  }

  @Nullable
  private final GoogleSignInAccount loadAccount(String prefKey) {
    if (TextUtils.isEmpty(prefKey)) {
      return null;
    } else {
      String accountStr = readPref(makeKey("googleSignInAccount", prefKey));
      if (accountStr != null) {
        try {
          return GoogleSignInAccount.fromJson(accountStr);
        } catch (JSONException e) {
          return null;
        }
      } else {
        return null;
      }
    }
  }

  public void saveDefault(GoogleSignInAccount account, GoogleSignInOptions options) {
    app.binder.Preconditions.checkNotNull(account);
    app.binder.Preconditions.checkNotNull(options);
    // The default key is written before the two records it names, each through its own apply, so a
    // read in between can find the key while the records are still absent and get null.
    writePref("defaultGoogleSignInAccount", account.getStorageKey());

    app.binder.Preconditions.checkNotNull(account);
    app.binder.Preconditions.checkNotNull(options);
    String key = account.getStorageKey();
    writePref(makeKey("googleSignInAccount", key), account.toJson());
    writePref(makeKey("googleSignInOptions", key), options.toJson());
  }

  @Nullable
  public String getRefreshToken() {
    return readPref("refreshToken");
  }

  @Nullable
  private final String readPref(String key) {
    prefsLock.lock();

    String value;
    try {
      value = prefs.getString(key, null);
    } finally {
      prefsLock.unlock();
    }

    return value;
  }

  private final void writePref(String key, String value) {
    prefsLock.lock();

    try {
      prefs.edit().putString(key, value).apply();
    } finally {
      prefsLock.unlock();
    }

  }

  // Builds a preference key of the form "prefix:suffix".
  private static String makeKey(String prefix, String suffix) {
    StringBuilder key = new StringBuilder(String.valueOf(prefix).length() + 1 + String.valueOf(suffix).length());
    // For prefix googleSignInAccount and suffix abc this gives googleSignInAccount:abc; the
    // initial capacity equals that length exactly.
    key.append(prefix).append(":").append(suffix);
    return key.toString();
  }
}
