/*
 * Static helpers for the sign-in flow. They build intents that start SignInHubActivity with a
 * SignInConfiguration, and they turn a returned intent back into a SignInResult. They also handle
 * sign-out and revoke: both first wipe local state (the SignInStateHolder, every registered client
 * and ApiManager), then either finish locally or enqueue a remote operation on the given client.
 */
package auth.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.api.PendingResult;
import app.api.PendingResults;
import app.api.TaskRunnable;
import connection.ApiManager;
import app.log.TagLogger;
import auth.result.SignInResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import java.util.Iterator;

public final class SignInCommon {

  private static TagLogger logger = new TagLogger("GoogleSignInCommon");

  /**
   * A null intent yields a failed result with RESULT_INTERNAL_ERROR; any account present yields RESULT_SUCCESS, ignoring
   * the stored status.
   */
  public static SignInResult getSignInResultFromIntent(Intent intent) {
    if (intent == null) {
      return new SignInResult(null, Status.RESULT_INTERNAL_ERROR);
    } else {
      Status status = intent.getParcelableExtra("googleSignInStatus");
      GoogleSignInAccount account = intent.getParcelableExtra("googleSignInAccount");
      if (account != null) {
        return new SignInResult(account, Status.RESULT_SUCCESS);
      } else {
        // An intent with neither extra falls back to RESULT_INTERNAL_ERROR.
        if (status == null) {
          status = Status.RESULT_INTERNAL_ERROR;
        }

        return new SignInResult(null, status);
      }
    }
  }

  /**
   * The configuration pairs the caller's package name with the options. It is stored under
   * "config" inside a Bundle that is itself the "config" extra, so it sits two levels deep.
   */
  public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
    logger.debug("getSignInIntent()");
    SignInConfiguration configuration = new SignInConfiguration(context.getPackageName(), options);
    Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    intent.setPackage(context.getPackageName());
    intent.setClass(context, SignInHubActivity.class);
    Bundle config = new Bundle();
    config.putParcelable("config", configuration);
    intent.putExtra("config", config);
    return intent;
  }

  public static Intent getFallbackSignInIntent(Context context, GoogleSignInOptions options) {
    logger.debug("getFallbackSignInIntent()");
    // Same intent as getSignInIntent with only the action replaced.
    Intent intent = getSignInIntent(context, options);
    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
    return intent;
  }

  public static Intent getNoImplementationSignInIntent(Context context, GoogleSignInOptions options) {
    logger.debug("getNoImplementationSignInIntent()");
    Intent intent = getSignInIntent(context, options);
    intent.setAction("com.google.android.gms.auth.NO_IMPL");
    return intent;
  }

  public static PendingResult<Status> signOutClient(TaskRunnable client, Context context, boolean localOnly) {
    logger.debug("Signing out");
    // Local state is cleared before any result exists, so the app is signed out locally even if
    // the remote sign-out later fails.
    clearCachedState(context);
    // When localOnly is true nothing remote is enqueued and an already-complete RESULT_SUCCESS result is
    // returned.
    return localOnly ? PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, client) : client.enqueue(new SignOutOperation(client));
  }

  /**
   * Clears the stored preferences and the cached account and options, then calls maybeSignOut on
   * each client from TaskRunnable.getAllClients, and finally reports to ApiManager.
   */
  private static void clearCachedState(Context context) {
    SignInStateHolder.getInstance(context).signOut();
    Iterator<TaskRunnable> iterator = TaskRunnable.getAllClients().iterator();

    while(iterator.hasNext()) {
      TaskRunnable client = iterator.next();
      client.maybeSignOut();
    }

    ApiManager.reportSignOut();
  }

  public static PendingResult<Status> revokeAccessClient(TaskRunnable client, Context context, boolean localOnly) {
    logger.debug("Revoking access");
    // The token must be read first. clearCachedState wipes the whole preference store through
    // SignInStateHolder.signOut, and after that getRefreshToken returns null.
    String refreshToken = SignInStorage.getInstance(context).getRefreshToken();
    clearCachedState(context);
    // With localOnly, the token read above goes to TokenRevoker.revoke; otherwise a
    // RevokeOperation is enqueued on the client.
    return localOnly ? TokenRevoker.revoke(refreshToken) : client.enqueue(new RevokeOperation(client));
  }
}
