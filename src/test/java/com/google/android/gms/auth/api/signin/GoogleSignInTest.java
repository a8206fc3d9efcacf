/*
 * Runs the public sign-in flow end to end. The client's intent opens the sign-in hub activity, and
 * an in-process Play services sign-in activity answers the hub's request. The hub's result intent
 * is then parsed back into an account or an ApiException. The helper drives both activities by
 * hand with Robolectric, passing the Play services activity's result code and intent back to the
 * hub. Each test first sets the device account that activity answers with; a null account yields a
 * cancelled sign-in.
 */
package com.google.android.gms.auth.api.signin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.api.ApiException;
import app.tasks.Task;
import auth.signin.SignInStorage;
import playservices.auth.SignInActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoogleSignInTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("web-client-7").requestEmail().build();

    /** Runs the client's intent through the hub, Play services (the stand-in) answering it. */
    private Intent signIn() throws InterruptedException {
        Intent intent = GoogleSignIn.getClient(context, options).getSignInIntent();
        assertEquals(SignInHubActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", intent.getAction());
        // setup takes the hub through create, start and resume, during which it starts the request
        // checked below.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, intent).setup().get();

        ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms", request.intent.getPackage());
        Activity playServices = Robolectric.buildActivity(SignInActivity.class, new Intent(request.intent)).create().get();
        // Delivers the Play services activity's result to the hub as the answer to its request.
        shadowOf(hub).receiveResult(request.intent, shadowOf(playServices).getResultCode(),
                shadowOf(playServices).getResultIntent());
        // On success the hub's SignInLoader runs on a background thread before the hub answers.
        for (int wait = 0; !hub.isFinishing() && wait < 500; wait++) {
            // Allows up to 500 rounds of idling plus a 10 ms sleep, about five seconds, for the
            // hub to finish.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(hub.isFinishing());
        return shadowOf(hub).getResultIntent();
    }

    @Test
    public void signInGivesTheAccountAndStoresItWithItsOptions() throws Exception {
        SignInActivity.setDeviceAccount("1180", "player@example.com");
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(signIn());

        GoogleSignInAccount account = task.getResult(ApiException.class);
        assertEquals("1180", account.getId());
        assertEquals("player@example.com", account.getEmail());
        // Present because the options request an id token.
        assertNotNull(account.getIdToken());
        SignInStorage storage = SignInStorage.getInstance(context);
        assertEquals("1180", storage.getDefaultAccount().getId());
        // The sign-in stored the account together with the options it was made with.
        assertEquals(options, storage.getDefaultOptions());
    }

    @Test
    public void cancelGivesApiExceptionWithTheStatus() throws InterruptedException {
        SignInActivity.setDeviceAccount(null, null);
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(signIn());
        try {
            task.getResult(ApiException.class);
            fail("a cancelled sign-in has no account");
        } catch (ApiException e) {
            // The message begins with the status code and a colon, 12501 for this cancelled flow.
            assertTrue(e.getMessage(), e.getMessage().startsWith("12501:"));
        }
        try {
            GoogleSignIn.getSignedInAccountFromIntent(null).getResult(ApiException.class);
            fail("no answer at all has no account");
        } catch (ApiException e) {
            // A null intent has no result at all and gives code 8.
            assertTrue(e.getMessage(), e.getMessage().startsWith("8:"));
        }
    }
}
