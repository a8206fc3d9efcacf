package auth.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.internal.ApiMethodImpl;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.List;

import app.api.Api;
import app.api.Result;
import app.api.TaskRunnable;
import auth.AuthApis;

/**
 * The API client of the sign-in API: one SignInClient bound to Play services' sign-in service.
 * Calls enqueued before it is connected wait for the connection; if it fails they fail too.
 */
public final class SignInApiClient extends TaskRunnable {

    private final SignInClient client;
    private final List<ApiMethodImpl<? extends Result, SignInClient>> waiting = new ArrayList<>();

    public SignInApiClient(Context context, GoogleSignInOptions options) {
        client = (SignInClient) AuthApis.SIGN_IN_API.getClientBuilder().buildClient(context.getApplicationContext(),
                Looper.getMainLooper(), new ClientSettings(null), options, null, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(T operation) {
        ApiMethodImpl<? extends Result, SignInClient> call = (ApiMethodImpl<? extends Result, SignInClient>) operation;
        if (client.isConnected()) {
            call.run(client);
            return operation;
        }
        waiting.add(call);
        client.connect(result -> {
            // On a failed connection each call finds no service and fails with that.
            for (ApiMethodImpl<? extends Result, SignInClient> next : new ArrayList<>(waiting)) {
                next.run(client);
            }
            waiting.clear();
        });
        return operation;
    }

    @Override
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    @Override
    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
    }
}
