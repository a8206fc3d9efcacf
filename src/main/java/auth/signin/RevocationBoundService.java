package auth.signin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service Play services binds to tell this app that its access was revoked or its account
 * cleared; the binder it gets checks that the caller is Play services.
 */
public final class RevocationBoundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new SignInServiceImpl(this);
    }
}
