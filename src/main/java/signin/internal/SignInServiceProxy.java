package signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelCodec;

public final class SignInServiceProxy extends BaseProxy implements ISignInService {

    @Override
    public final void signIn(AuthAccountRequest authAccountRequest, ISignInCallbacks signInCallbacks) throws RemoteException {
        // The request is written before the callback binder, and the service must read them in
        // that same order.
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, authAccountRequest);
        ParcelCodec.writeStrongInterface(data, signInCallbacks);
        // Transaction code 12 is the sign-in call.
        transact(12, data);
    }

    /**
     * This descriptor has to match the interface token the remote service checks.
     */
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }
}
