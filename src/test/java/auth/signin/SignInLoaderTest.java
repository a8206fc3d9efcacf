/*
 * Checks that the sign-in loader finishes a load once each of its clients has reported sign-in
 * complete. It uses one client that completes synchronously inside maybeSignIn.
 */
package auth.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.api.TaskRunnable;
import connection.ConnectionListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInLoaderTest {

    /** A client that signs in at once and says so, as one whose sign-in needs no service would. */
    private static final class SigningInClient extends TaskRunnable {
        /**
         * Volatile because the forced load runs on another thread while the test thread polls the
         * count.
         */
        volatile int signIns;

        @Override
        public boolean maybeSignIn(ConnectionListener listener) {
            signIns++;
            // Reports completion before returning true, inside the loader's own call.
            listener.onComplete();
            return true;
        }

        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        }
    }

    @Test
    public void loadEndsWhenEveryClientHasSignedIn() throws InterruptedException {
        SigningInClient client = new SigningInClient();
        SignInLoader loader = new SignInLoader(RuntimeEnvironment.getApplication(), Collections.singleton(client));
        long start = System.nanoTime();
        loader.loadInBackground();
        assertEquals(1, client.signIns);
        // Finishing in under a second shows the load ended on the completion rather than blocking.
        assertTrue("waited for a permit nobody released", System.nanoTime() - start < 1_000_000_000L);

        // Force-loaded as its manager does: one more load, in the background.
        loader.forceLoad();
        // Polls for up to 200 rounds of 10 ms, about two seconds, for the background load to sign
        // in a second time.
        for (int i = 0; i < 200 && client.signIns < 2; ++i) {
            Thread.sleep(10);
        }
        assertEquals(2, client.signIns);
    }
}
