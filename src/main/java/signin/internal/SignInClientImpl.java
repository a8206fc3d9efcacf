/*
 * Connects to Play services' sign-in service and sends it one request: setCallbacks resolves the
 * account saved by SignInStorage and passes it, with the caller's callbacks, to
 * ISignInService.signIn. GmsClient binds using the start action and the descriptor given here, and
 * createServiceInterface turns the bound binder into the service interface that the sign-in call
 * is cast to.
 */
package signin.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.ResolveAccountRequest;

import app.api.TaskRunnable;
import app.certs.ConnectionResult;
import app.signin.SignInClient;
import app.signin.SignInOptions;
import auth.signin.SignInStorage;

/**
 * Client of Play services' sign-in service (the SignIn API): it asks the service to sign in the
 * account this app stored, and the answer comes back through the callbacks.
 */
public final class SignInClientImpl extends GmsClient implements SignInClient {

    private final Context context;

    public SignInClientImpl(Context context, Looper looper, boolean requiresSignIn, ClientSettings clientSettings,
            SignInOptions options, TaskRunnable.ConnectionCallbacksListener callbacks,
            TaskRunnable.OnConnectionFailedListener failedListener) {
        super(context, looper, 44, clientSettings, callbacks, failedListener);
        this.context = context;
    }

    @Override
    public void connect() {
        // Connects with a callback that ignores the result.
        connect(result -> { });
    }

    @Override
    public void setCallbacks(ISignInCallbacks callbacks) {
        GoogleSignInAccount stored = SignInStorage.getInstance(context).getDefaultAccount();
        // With no stored account, or one without an email, the request carries a null Account;
        // "com.google" is Android's account type for Google accounts.
        Account account = stored == null || stored.getEmail() == null ? null : new Account(stored.getEmail(), "com.google");
        try {
            ((ISignInService) getService()).signIn(new AuthAccountRequest(new ResolveAccountRequest(account)), callbacks);
        } catch (RemoteException e) {
            // 8: an internal error; the service could not be reached.
            callbacks.onSignInResolved(new ConnectionResult(8, null), new SignInResponse());
        }
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder from this process yields its own implementation; any other binder gets a proxy
        // that forwards calls across it.
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local instanceof ISignInService ? local : new SignInServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        // The name createServiceInterface uses to look up a local implementation.
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.signin.service.START";
    }
}
