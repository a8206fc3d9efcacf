package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import app.api.Api;
import app.api.ApiClient;

final class UnsupportedClientFactory extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                    Object options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.OnConnectionFailedListener connectionFailedListener)
    {
        // Always throws NoSuchMethodError, an Error, so catch blocks for Exception do not
        // intercept it.
        throw new NoSuchMethodError();
    }
}
