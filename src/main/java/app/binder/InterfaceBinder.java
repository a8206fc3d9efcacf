/*
 * Base Binder stub for call-range transaction codes: it checks their interface token, then passes
 * them to handleTransaction, which subclasses override and which returns false here. Codes above
 * that range go to Binder's own handling first and reach handleTransaction only when that returns
 * false.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder stub that enforces the interface token of call transactions
 * before handing them to {@link #handleTransaction}.
 */
public class InterfaceBinder extends Binder implements IInterface {
	protected InterfaceBinder(String descriptor) {
		// Registers this object under the descriptor, so queryLocalInterface in the same process
		// returns it directly.
		attachInterface(this, descriptor);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException
	{
		boolean result = false;
		if (code <= LAST_CALL_TRANSACTION) {
			// Throws SecurityException when the caller's token doesn't match, so handleTransaction
			// never sees a mismatched call.
			data.enforceInterface(getInterfaceDescriptor());
		} else {
			result = super.onTransact(code, data, reply, flags);
		}
		return result || handleTransaction(code, data, reply, flags);
	}

	protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException
	{
		return false;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
