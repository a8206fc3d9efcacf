package credentials.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * For calls with no reply data; the request token is written from descriptor.
 */
public class ServiceProxy implements IInterface {
	private final IBinder remote;

	private final String descriptor;

	protected ServiceProxy(IBinder remote, String descriptor) {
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
	 * Sends a transaction and checks the reply for an exception.
	 *
	 * @param code The transaction code.
	 * @param request The request parcel, it will be recycled.
	 * @throws RemoteException Thrown if anything happens on the other side.
	 */
	protected final void transact(int code, Parcel request) throws RemoteException {
		var reply = Parcel.obtain();
		try {
			remote.transact(code, request, reply, 0);
			// Rethrows an exception the service wrote, before the reply is discarded.
			reply.readException();
		} finally {
			// Both parcels are recycled on every path; callers must not reuse the request
			// afterwards.
			request.recycle();
			reply.recycle();
		}
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}
}
