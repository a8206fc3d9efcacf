/*
 * Declares completion callbacks for sign-in, sign-out and revoke, each carrying the resulting
 * Status and, for sign-in, the account.
 */
package auth.signin;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onSignInComplete(GoogleSignInAccount account, Status status);
    void onSignOutComplete(Status status);
    void onRevokeComplete(Status status);
}
