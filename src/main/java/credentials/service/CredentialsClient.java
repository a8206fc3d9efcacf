/*
 * Connects to the remote credentials service through the GmsClient base class, which calls these
 * overrides for the start action, descriptor, minimum version and request extras. The constructor
 * fixes the options once, adding a newly generated random token, and that bundle is returned as
 * the service request extras. A returned binder is wrapped in a proxy unless it belongs to this
 * process and already implements CredentialsService.
 */
package credentials.service;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import auth.AuthConfig;
import app.api.TaskRunnable;

/**
 * Client that binds to the credentials service through its start action.
 */
public final class CredentialsClient extends GmsClient {
    private final AuthConfig.Options clientSettings;

    public CredentialsClient(Context context,
                     Looper looper,
                     ClientSettings settings,
                     AuthConfig.Options options,
                     TaskRunnable.ConnectionCallbacksListener connectionCallbacks,
                     TaskRunnable.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 68, settings, connectionCallbacks, connectionFailedListener);
        // A null options argument falls back to DEFAULT; the builder then sets a new token, so
        // each client instance gets its own token.
        clientSettings = new AuthConfig.Options.Builder(options == null ? AuthConfig.Options.DEFAULT : options)
                .withToken(TokenGenerator.generateToken()).build();
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // With no binder there is no interface to create, so null is returned instead of a proxy
        // around nothing.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
        // queryLocalInterface returns an object only for a binder in this process, so a local
        // service is used directly without parceling calls.
        if (local instanceof CredentialsService) {
            return local;
        }
        return new CredentialsServiceProxy(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface.
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    public final int getMinServiceVersion() {
        return 12800000;
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return clientSettings.toBundle();
    }
}
