/*
 * Pairs a signed-in account with the call's Status so a sign-in outcome can be handed back as a
 * Result.
 */
package auth.result;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.api.Result;

public class SignInResult implements Result {
    private GoogleSignInAccount account;
    private Status status;

    /**
     * Stores both values as given, with no null check on either.
     */
    public SignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
