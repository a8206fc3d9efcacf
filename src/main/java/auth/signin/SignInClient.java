/*
 * Connects to the sign-in service and holds the sign-in options that requests send with them. The
 * constructor copies the caller's options, or starts from empty ones, adds a fresh log session id
 * and each required scope from the client settings, then freezes the result.
 * createServiceInterface turns the bound binder into a SignInService, used directly when it is
 * in-process and through a proxy otherwise.
 */
package auth.signin;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import app.api.TaskRunnable;
import app.certs.AvailabilityCore;
import credentials.service.TokenGenerator;

public final class SignInClient extends GmsClient {
    private final GoogleSignInOptions options;

    public SignInClient(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions options, TaskRunnable.ConnectionCallbacksListener connectionCallbacks, TaskRunnable.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 91, clientSettings, connectionCallbacks, connectionFailedListener);
        GoogleSignInOptions.Builder builder = options != null ? new GoogleSignInOptions.Builder(options): new GoogleSignInOptions.Builder();

        // A new token is generated per client, so each client instance carries its own log session
        // id.
        builder.setLogSessionId(TokenGenerator.generateToken());

        // Required scopes are added on top of any scopes the caller's options already request.
        if(!clientSettings.getRequiredScopes().isEmpty()) {

            for(Scope scope : clientSettings.getRequiredScopes()) {
                builder.requestScopes(scope);
            }
        }

        this.options = builder.build();
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if(binder == null) { return null; }

        IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        // A binder that lives in this process and already implements SignInService is used
        // directly. Otherwise calls are marshalled through SignInServiceProxy.
        return local instanceof SignInService ? local : new SignInServiceProxy(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface, or the local lookup will never succeed.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final int getMinServiceVersion() {
        return AvailabilityCore.CLIENT_VERSION;
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }

    public final GoogleSignInOptions getSignInOptions() {
        return this.options;
    }
}
