/*
 * Builds the sign-in Api from its name, a client builder and a client key. SignInApiClient takes
 * the builder from SIGN_IN_API and calls buildClient to make its SignInClient.
 */
package auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.ClientSettings;

import app.api.Api;
import app.api.TaskRunnable;
import auth.signin.SignInClient;

/**
 * The Google sign-in API: its clients are SignInClients built from GoogleSignInOptions.
 */
public final class AuthApis {

    private static final Api.ClientKey<SignInClient> SIGN_IN_KEY = new Api.ClientKey<>();

    private static final Api.ClientBuilder<SignInClient, GoogleSignInOptions> SIGN_IN_BUILDER =
            new Api.ClientBuilder<SignInClient, GoogleSignInOptions>() {
                @Override
                public SignInClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                        GoogleSignInOptions options, TaskRunnable.ConnectionCallbacksListener callbacks,
                        TaskRunnable.OnConnectionFailedListener failedListener) {
                    // Every argument passes through unchanged; SignInApiClient gives null for both
                    // listeners.
                    return new SignInClient(context, looper, clientSettings, options, callbacks, failedListener);
                }
            };

    public static final Api<GoogleSignInOptions> SIGN_IN_API =
            new Api<>("Auth.GOOGLE_SIGN_IN_API", SIGN_IN_BUILDER, SIGN_IN_KEY);

    /**
     * This class has no instances; callers use only the static SIGN_IN_API.
     */
    private AuthApis() {
    }
}
