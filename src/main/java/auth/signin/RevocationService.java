/*
 * Declares the two calls a revocation binder interface accepts.
 */
package auth.signin;

import android.os.IInterface;

public interface RevocationService extends IInterface {

    void revokeAccess();
    void clearAccount();
}
