/*
 * Sends a sign-in request over a binder under the ISignInService descriptor. Each call writes the
 * request and the callbacks binder into one parcel, then transacts it.
 */
package signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import credentials.service.ServiceProxy;
import app.identifier.ParcelUtils;

public final class SignInServiceProxy extends ServiceProxy implements ISignInService {

    @Override
    public final void signIn(AuthAccountRequest authAccountRequest, ISignInCallbacks signInCallbacks) throws RemoteException {
        Parcel data = newRequestParcel();
        // The request is written before the callbacks binder, and the receiving service must read
        // them in that same order.
        ParcelUtils.writeParcelable(data, authAccountRequest);
        ParcelUtils.writeStrongBinder(data, signInCallbacks);
        // Transaction code 12 is the sign-in call.
        transact(12, data);
    }

    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }
}
