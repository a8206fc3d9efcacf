/*
 * Turns incoming binder transactions into calls on the two revocation methods, which concrete
 * subclasses implement.
 */
package auth.signin;

import android.os.Parcel;

import credentials.service.ServiceStub;

public abstract class RevocationServiceStub extends ServiceStub implements RevocationService {

    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {

        // Code 1 revokes access and code 2 clears the account, with data and reply left unread.
        // Any other code returns false to report the transaction unhandled.
        switch(code) {

            case 1:
                revokeAccess();
                break;
            case 2:
                clearAccount();
                break;
            default: return false;
        }
        return true;
    }
}
