package playservices.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.certs.ConnectionResult;
import app.identifier.ParcelUtils;
import signin.internal.AuthAccountRequest;
import signin.internal.SignInResponse;

/**
 * Stand-in for Google Play services' SignIn API service (action
 * com.google.android.gms.signin.service.START, interface ISignInService), which is not rebuilt.
 * It serves signIn (12): a request naming an account is signed in (ConnectionResult 0 and a
 * SignInResponse), one without an account needs sign-in (4); the answer goes to the caller's
 * ISignInCallbacks as onSignInResolved (3). It keeps the account names it was asked for.
 */
public class SignInApiServiceBinder extends Binder {

    /** The account names of the sign-in requests served, null for a request without one. */
    public final List<String> requested = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 12) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
        AuthAccountRequest request = ParcelUtils.createParcelable(data, AuthAccountRequest.CREATOR);
        IBinder callbacks = data.readStrongBinder();
        String name = request.getAccount() == null || request.getAccount().getAccount() == null
                ? null : request.getAccount().getAccount().name;
        requested.add(name);
        Parcel call = Parcel.obtain();
        Parcel answer = Parcel.obtain();
        try {
            call.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInCallbacks");
            ParcelUtils.writeParcelable(call, new ConnectionResult(name == null ? 4 : 0, null));
            ParcelUtils.writeParcelable(call, name == null ? null : new SignInResponse());
            callbacks.transact(3, call, answer, 0);
            answer.readException();
        } finally {
            call.recycle();
            answer.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
