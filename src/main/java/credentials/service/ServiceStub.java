/*
 * Binder stub that checks the interface token on call-range transaction codes before passing them
 * to handleTransaction. Higher codes go to Binder's default handling first and reach
 * handleTransaction only when that returns false.
 */
package credentials.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
	protected ServiceStub(String descriptor) {
		// Lets queryLocalInterface with this descriptor return this object to callers in the same
		// process.
		attachInterface(this, descriptor);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException
	{
		var result = false;
		if (code <= LAST_CALL_TRANSACTION) {
			data.enforceInterface(getInterfaceDescriptor());
		} else {
			result = super.onTransact(code, data, reply, flags);
		}
		return result || handleTransaction(code, data, reply, flags);
	}

	protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
		throw null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
