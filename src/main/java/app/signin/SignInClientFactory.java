package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import app.api.Api;
import app.api.ApiClient;

import signin.internal.SignInClientImpl;

final class SignInClientFactory extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                    Object options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.OnConnectionFailedListener connectionFailedListener)
    {
        // Null options use DEFAULT_OPTIONS. Any object that is not SignInOptions fails the cast
        // with ClassCastException.
        SignInOptions signInOptions = (SignInOptions) ((options != null) ? options : SignInOptions.DEFAULT_OPTIONS);
        Api.Client client = new SignInClientImpl(context, looper, true, clientSettings, signInOptions, connectionCallbacks, connectionFailedListener);
        return client;
    }
}
