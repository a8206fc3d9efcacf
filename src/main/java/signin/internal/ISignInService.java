/*
 * Declares the single sign-in call that SignInServiceProxy forwards over a binder.
 */
package signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISignInService extends IInterface {

    void signIn(AuthAccountRequest authAccountRequest, ISignInCallbacks signInCallbacks) throws RemoteException;

}
