/*
 * Checks the stored sign-in state. An account and its options saved through the state holder are
 * read back from storage and cleared by sign-out and by revoke. A corrupt stored account reads as
 * none while its options survive. Each test saves through the state holder for the application
 * context, then reads through the storage singleton.
 */
package auth.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * These options are saved with each account and compared with what storage returns.
     */
    private final GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("web-client-7").requestEmail().build();

    @Test
    public void accountAndOptionsAreStoredReadBackAndClearedBySignOut() {
        SignInStateHolder.getInstance(context).saveAccount(options, new GoogleSignInAccount("42", "token-42", "a@example.com"));
        SignInStorage storage = SignInStorage.getInstance(context);
        GoogleSignInAccount stored = storage.getDefaultAccount();
        assertEquals("42", stored.getId());
        assertEquals("token-42", stored.getIdToken());
        assertEquals("a@example.com", stored.getEmail());
        assertEquals(options, storage.getDefaultOptions());

        // No Play services here: the sign-out is this app's own, and it succeeds at once.
        Status status = GoogleSignIn.getClient(context, options).signOut().await(0, TimeUnit.SECONDS);
        assertTrue(status.isSuccess());
        // Sign-out clears both the account and the options.
        assertNull(storage.getDefaultAccount());
        assertNull(storage.getDefaultOptions());
    }

    @Test
    public void revokeClearsTheAccountAndHasNoTokenToRevoke() {
        SignInStateHolder.getInstance(context).saveAccount(options, new GoogleSignInAccount("43", null, null));
        Status status = GoogleSignIn.getClient(context, options).revokeAccess().await(0, TimeUnit.SECONDS);
        // Revoking an account with no token returns status code 4, not success, yet the stored
        // account is still cleared.
        assertEquals(4, status.getStatusCode());
        assertNull(SignInStorage.getInstance(context).getDefaultAccount());
    }

    @Test
    public void unreadableStoredAccountReadsAsNone() {
        SignInStateHolder.getInstance(context).saveAccount(options, new GoogleSignInAccount("44", null, null));
        // Overwrites the account entry, keyed by the account id 44, with text that is not valid
        // JSON; commit writes it before the read below.
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("googleSignInAccount:44", "{not json").commit();
        assertNull(SignInStorage.getInstance(context).getDefaultAccount());
        // Options are stored apart from the account, so they still read back.
        assertEquals(options, SignInStorage.getInstance(context).getDefaultOptions());
    }
}
