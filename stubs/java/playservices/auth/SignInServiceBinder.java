package playservices.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import app.identifier.ParcelUtils;

/**
 * Stand-in for Google Play services' sign-in service (action
 * com.google.android.gms.auth.api.signin.service.START, interface ISignInService), which is not
 * rebuilt. Over its binder it serves sign-out (102) and revoke (103): it keeps the options of each
 * request and answers the caller's ISignInCallbacks with success under the same code.
 */
public class SignInServiceBinder extends Binder {

    private static final String SERVICE = "com.google.android.gms.auth.api.signin.internal.ISignInService";
    private static final String CALLBACKS = "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks";

    /** The options of the sign-outs and revokes served, in order. */
    public final List<GoogleSignInOptions> served = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 102 && code != 103) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(SERVICE);
        IBinder callbacks = data.readStrongBinder();
        served.add(ParcelUtils.createParcelable(data, GoogleSignInOptions.CREATOR));
        Parcel call = Parcel.obtain();
        Parcel answer = Parcel.obtain();
        try {
            call.writeInterfaceToken(CALLBACKS);
            ParcelUtils.writeParcelable(call, Status.RESULT_SUCCESS);
            callbacks.transact(code, call, answer, 0);
            answer.readException();
        } finally {
            call.recycle();
            answer.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
