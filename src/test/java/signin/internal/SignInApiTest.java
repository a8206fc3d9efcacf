/*
 * Checks the sign-in API client against SignInApiServiceBinder, which answers a bindService to the
 * Play services component. The account is stored through SignInStateHolder before the client is
 * built from SignIn.api. The client connects once the main looper runs. After setCallbacks, the
 * binder must have one request for the stored email, and onSignInResolved must have fired once
 * with codes 0 and 0.
 */
package signin.internal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.certs.ConnectionResult;
import app.signin.SignIn;
import app.signin.SignInClient;
import auth.signin.SignInStateHolder;
import playservices.signin.SignInApiServiceBinder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInApiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signInApiClientSignsInTheStoredAccountWithPlayServices() {
        SignInApiServiceBinder playServices = new SignInApiServiceBinder();
        // Robolectric returns this binder for bindService calls to that component name, so the
        // client talks to the test's service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "SignInService"), playServices);
        // Saved before the client is built, so the account is already stored when the client
        // connects.
        SignInStateHolder.getInstance(context).saveAccount(GoogleSignInOptions.DEFAULT_SIGN_IN,
                new GoogleSignInAccount("5", null, "p@example.com"));
        SignInClient client = (SignInClient) SignIn.api.getClientBuilder()
                .buildClient(context, getMainLooper(), new ClientSettings(null), null, null, null);
        client.connect();
        // connect only starts the binding; idling the main looper delivers the service connection,
        // so isConnected becomes true.
        shadowOf(getMainLooper()).idle();
        assertTrue(client.isConnected());

        List<String> resolved = new ArrayList<>();
        client.setCallbacks(new SignInCallbacksStub() {
            @Override
            public void onSignInResolved(ConnectionResult connectionResult, SignInResponse signInResponse) {
                Status status = signInResponse.getStatus();
                // Recorded as error code, a slash, then status code, so success on both reads
                // "0/0".
                resolved.add(connectionResult.getErrorCode() + "/" + status.getStatusCode());
            }

            // Only onSignInResolved is checked; the other callbacks are left empty.
            @Override
            public void onRevokeAccess(Status status) {
            }

            @Override
            public void onSignOut(Status status) {
            }

            @Override
            public void onAccountResolved(ResolveAccountResponse resolveAccountResponse) {
            }

            @Override
            public void onAccountInfo(Status status, GoogleSignInAccount googleSignInAccount) {
            }
        });
        // No looper idle follows setCallbacks, so both the request and the callback have already
        // happened by the time these lines run.
        assertEquals(Arrays.asList("p@example.com"), playServices.requested);
        assertEquals(Arrays.asList("0/0"), resolved);
    }
}
