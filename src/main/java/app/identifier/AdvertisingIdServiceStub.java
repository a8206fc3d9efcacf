package app.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends StubBinder implements AdvertisingIdService
{
    /**
     * Returns null for a null binder. In the same process it returns the local object; otherwise
     * it wraps the binder in a proxy.
     */
    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null)
            return null;
        // This descriptor must be the same string the proxy writes as its token.
        IInterface i = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (i instanceof AdvertisingIdService)
            return (AdvertisingIdService) i;
        return new app.identifier.AdvertisingIdServiceProxy(binder);
    }
}
