/*
 * Builder for the internal sign-in Api that refuses to build: every buildClient call throws
 * NoSuchMethodError, an Error that ordinary Exception handlers do not catch.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import app.api.Api;
import app.api.TaskRunnable;

final class UnsupportedClientFactory extends Api.ClientBuilder
{
    @Override
    public final Api.AnyClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                    Object options, TaskRunnable.ConnectionCallbacksListener connectionCallbacks, TaskRunnable.OnConnectionFailedListener connectionFailedListener)
    {
        throw new NoSuchMethodError();
    }
}
