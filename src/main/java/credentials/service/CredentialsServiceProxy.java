package credentials.service;

import android.os.IBinder;

/**
 * Calls the remote credentials service over its binder.
 */
final class CredentialsServiceProxy extends ServiceProxy implements CredentialsService {

    CredentialsServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
    }
}
