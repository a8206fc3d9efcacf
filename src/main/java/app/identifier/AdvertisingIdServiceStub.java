/*
 * Service side of the advertising-id interface. Incoming transactions are decoded by code into
 * calls on the abstract methods. asInterface gives a caller either the object registered in its
 * own process or a proxy that parcels each call.
 */
package app.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdvertisingIdServiceStub extends StubBinder implements AdvertisingIdService
{
    protected AdvertisingIdServiceStub() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    /** Code 1 answers the id, code 2 the limit-ad-tracking flag, as the proxy asks them. */
    @Override
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                String id = getAdvertisingId();
                // The exception header is written before the value, so the proxy's readException
                // consumes it first.
                reply.writeNoException();
                reply.writeString(id);
                return true;
            case 2:
                boolean limited = isLimitAdTrackingEnabled(ParcelUtils.readBoolean(data));
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, limited);
                return true;
            default:
                // Returning false reports the code as not handled here.
                return false;
        }
    }

    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // In the same process the registered stub is returned directly, which skips parceling.
        // Otherwise calls go through a proxy.
        if (local instanceof AdvertisingIdService)
            return (AdvertisingIdService) local;
        return new app.identifier.AdvertisingIdServiceProxy(binder);
    }
}
