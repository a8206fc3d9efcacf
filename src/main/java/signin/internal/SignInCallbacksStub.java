/*
 * Receives binder transactions under the ISignInCallbacks descriptor and turns each known code
 * into a call on the matching callback method. Each argument is rebuilt from the data parcel with
 * its type's CREATOR. Only codes 3, 4, 6, 7 and 8 are handled.
 */
package signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.certs.ConnectionResult;

import credentials.service.ServiceStub;
import app.identifier.ParcelUtils;

public abstract class SignInCallbacksStub extends ServiceStub implements ISignInCallbacks {

    public SignInCallbacksStub() {
        // The descriptor string must equal the one the sending side uses, or the transactions do
        // not match this interface.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 3:
                // The two arguments are read back to back, so the sender must write the
                // ConnectionResult before the SignInResponse. Code 7 likewise expects the Status
                // before the account.
                this.onSignInResolved(ParcelUtils.createParcelable(data, ConnectionResult.CREATOR), ParcelUtils.createParcelable(data, SignInResponse.CREATOR));
                break;
            case 4:
                this.onRevokeAccess(ParcelUtils.createParcelable(data, Status.CREATOR));
                break;
            case 6:
                this.onSignOut(ParcelUtils.createParcelable(data, Status.CREATOR));
                break;
            case 7:
                this.onAccountInfo(ParcelUtils.createParcelable(data, Status.CREATOR), ParcelUtils.createParcelable(data, GoogleSignInAccount.CREATOR));
                break;
            case 8:
                this.onAccountResolved(ParcelUtils.createParcelable(data, ResolveAccountResponse.CREATOR));
                break;
            default:
                // An unknown code, such as 1, returns false before any reply is written.
                return false;
        }
        // The reply is written only for a handled code, and only after the callback has returned.
        reply.writeNoException();
        return true;
    }
}
