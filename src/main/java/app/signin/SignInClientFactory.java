/*
 * Builds the sign-in client for SignIn.API, creating a SignInClientImpl from the given context,
 * looper, settings and listeners.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import app.api.Api;
import app.api.TaskRunnable;

import signin.internal.SignInClientImpl;

final class SignInClientFactory extends Api.ClientBuilder
{
    @Override
    public final Api.AnyClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                    Object options, TaskRunnable.ConnectionCallbacksListener connectionCallbacks, TaskRunnable.OnConnectionFailedListener connectionFailedListener)
    {
        // A null options argument falls back to DEFAULT_OPTIONS, while any other object that is
        // not a SignInOptions fails this cast with ClassCastException.
        SignInOptions signInOptions = (SignInOptions) ((options != null) ? options : SignInOptions.DEFAULT_OPTIONS);
        return new SignInClientImpl(context, looper, true, clientSettings, signInOptions, connectionCallbacks, connectionFailedListener);
    }
}
