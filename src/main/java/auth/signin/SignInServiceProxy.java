/*
 * Caller side of SignInService. Each method writes the callbacks binder and then the options into
 * a request parcel, and sends it with a method code: 102 for sign-out, 103 for revoke.
 */
package auth.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.identifier.ParcelUtils;
import credentials.service.ServiceProxy;

public final class SignInServiceProxy extends ServiceProxy implements SignInService {

  @Override
  public final void signOut(SignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
    Parcel data = this.newRequestParcel();
    // The receiving side reads the binder before the options, so swapping these two writes would
    // misalign its reads.
    ParcelUtils.writeStrongBinder(data, callbacks);
    ParcelUtils.writeParcelable(data, options);
    this.transact(102, data);
  }

  @Override
  public final void revokeAccess(SignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
    Parcel data = this.newRequestParcel();
    ParcelUtils.writeStrongBinder(data, callbacks);
    ParcelUtils.writeParcelable(data, options);
    this.transact(103, data);
  }

  SignInServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
  }
}
