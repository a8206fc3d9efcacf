/*
 * Tests the Credentials client's session token. Each generated token must be 22 characters of the
 * URL-safe Base64 alphabet and differ from the last. A client must bind the credentials service
 * through its intent and carry its own token in the extra arguments of its service request.
 * Binding works because Robolectric is told which binder answers that intent before the client
 * connects.
 */
package credentials.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;

import com.google.android.gms.common.internal.ClientSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CredentialsTest {

    @Test
    public void tokensAreFreshUrlSafeAndTwentyTwoCharacters() {
        String first = TokenGenerator.generateToken();
        String second = TokenGenerator.generateToken();
        // The message argument is the token itself, so a failure shows the bad value.
        assertTrue(first, first.matches("[A-Za-z0-9_-]{22}"));
        assertTrue(second, second.matches("[A-Za-z0-9_-]{22}"));
        assertNotEquals(first, second);
    }

    @Test
    public void clientBindsTheCredentialsServiceWithItsOwnToken() throws Exception {
        // Robolectric fails a bind to an intent it has no service for, so this intent is mapped to
        // a component and a binder first.
        Intent start = new Intent("com.google.android.gms.auth.api.credentials.service.START").setPackage("com.google.android.gms");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                start, new ComponentName("com.google.android.gms", "CredentialsService"), new Binder());
        CredentialsClient client = new CredentialsClient(RuntimeEnvironment.getApplication(), getMainLooper(),
                new ClientSettings(null), null, null, null);

        client.connect(result -> { });
        // The service connection is delivered on the main looper, so the client is not connected
        // until the looper runs.
        shadowOf(getMainLooper()).idle();
        assertTrue(client.isConnected());
        assertTrue(client.getService() instanceof CredentialsService);
        String token = client.getGetServiceRequestExtraArgs().getString("log_session_id");
        assertTrue(token, token.matches("[A-Za-z0-9_-]{22}"));
        // This second client is never connected, yet it already has a different token, so the
        // token is made per client instance when the client is built.
        CredentialsClient other = new CredentialsClient(RuntimeEnvironment.getApplication(), getMainLooper(),
                new ClientSettings(null), null, null, null);
        assertNotEquals(token, other.getGetServiceRequestExtraArgs().getString("log_session_id"));
    }
}
