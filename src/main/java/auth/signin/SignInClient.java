package auth.signin;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.OooO0o_2;
import com.google.android.gms.common.internal.OooOOO0_2;

import app.api.TaskRunnable;
import app.certs.AvailabilityCore;
import credentials.service.TokenGenerator;

public final class SignInClient extends OooOOO0_2 {
    private final GoogleSignInOptions options;

    public SignInClient(Context context, Looper looper, OooO0o_2 clientSettings, GoogleSignInOptions options, TaskRunnable.ConnectionCallbacksListener connectionCallbacks, TaskRunnable.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 91, clientSettings, connectionCallbacks, connectionFailedListener);
        // Starts from a copy of the caller's options when given, otherwise from defaults, so null
        // options are accepted.
        GoogleSignInOptions.Builder builder = options != null ? new GoogleSignInOptions.Builder(options): new GoogleSignInOptions.Builder();

        // Every construction passes a newly generated token to the builder.
        builder.setLogSessionId(TokenGenerator.generateToken());

        if(!clientSettings.OooO0Oo().isEmpty()) {

            // Each scope from the client settings is added on top of the copied options.
            for(Scope scope : clientSettings.OooO0Oo()) {
                builder.requestScopes(scope);
            }
        }

        this.options = builder.build();
    }

    @Override
    protected final IInterface OooO0o0(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if(binder == null) { return null; }

        IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        // The local object is used directly when the binder lives in this process. Otherwise calls
        // go through a proxy.
        return local instanceof SignInService ? local : new SignInServiceProxy(binder);
    }

    @Override
    protected final String OooO0OO() {
        // Must match the descriptor queried in OooO0o0, or the local lookup will never succeed.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final int OooO0oO() {
        return AvailabilityCore.CLIENT_VERSION;
    }

    @Override
    protected final String OooOOO() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }

    public final GoogleSignInOptions getSignInOptions() {
        return this.options;
    }
}
