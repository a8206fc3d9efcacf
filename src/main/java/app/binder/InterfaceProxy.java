package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Request parcels carry the descriptor as their interface token, which a stub such as
 * InterfaceBinder checks.
 */
public class InterfaceProxy implements IInterface {
	private final IBinder remote;

	private final String descriptor;

	protected InterfaceProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	/**
	 * Creates a new request parcel and writes the interface token on it.
	 *
	 * @return The new request parcel.
	 */
	protected final Parcel newRequestParcel() {
		var request = Parcel.obtain();
		request.writeInterfaceToken(descriptor);
		return request;
	}

	/**
	 * Sends a transaciton expecting some reply.
	 *
	 * @param code The transaction code.
	 * @param request The request parcel, it will be recycled.
	 * @return The reply parcel.
	 * @throws RemoteException Thrown if anything happens on the other side.
	 */
	protected final Parcel transactForResult(int code, Parcel request) throws RemoteException {
		var reply = Parcel.obtain();
		try {
			remote.transact(code, request, reply, 0);
			// Rethrows an exception the remote side wrote into the reply.
			reply.readException();
		} catch (RuntimeException | RemoteException e) {
			reply.recycle();
			throw e;
		} finally {
			// The request is recycled on every path, so callers must not reuse it.
			request.recycle();
		}
		return reply;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}
}
