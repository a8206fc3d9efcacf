/*
 * Client side of the advertising-id interface. Each call writes the interface token and its
 * arguments, sends a numbered code, reads the answer and then recycles the reply.
 */
package app.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends RemoteProxy implements AdvertisingIdService
{
    AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    public final boolean isLimitAdTrackingEnabled(boolean flag) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelUtils.writeBoolean(request, flag);
        // Code 2 must match the stub's limit-tracking case. The helper recycles the request, and
        // this method recycles the reply.
        Parcel reply = transactAndRecycle(2, request);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    public final String getAdvertisingId() throws RemoteException {
        // Code 1 sends only the interface token and reads back one string.
        Parcel transactAndRecycle = transactAndRecycle(1, obtainRequestParcel());
        String readString = transactAndRecycle.readString();
        transactAndRecycle.recycle();
        return readString;
    }
}
