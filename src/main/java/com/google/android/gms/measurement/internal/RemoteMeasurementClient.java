/*
 * Connects to the measurement service over Binder as a BaseGmsClient. getStartServiceAction names
 * the action used to bind, getServiceDescriptor names the interface, and createServiceInterface
 * turns the returned binder into a usable interface. That is either the local MeasurementService
 * object or a MeasurementServiceProxy around the binder. The connection and failure callbacks are
 * passed straight to the base class.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class RemoteMeasurementClient extends com.google.android.gms.common.internal.BaseGmsClient {
    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        IInterface iInterface = null;
        // A null binder yields null, with no proxy created.
        if (iBinder == null) {
            return null;
        }
        // This descriptor must match the one getServiceDescriptor returns, or a same-process implementation is
        // never found and every binder gets proxied.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        // Only a local object that already implements MeasurementService is used directly, so
        // calls within one process skip the proxy.
        if (queryLocalInterface instanceof app.measurement.MeasurementService) {
            iInterface = queryLocalInterface;
        }
        // Any other local object, or none at all, is wrapped in the MeasurementServiceProxy.
        return iInterface == null ? new MeasurementServiceProxy(iBinder) : iInterface;
    }

    public RemoteMeasurementClient(Context context, Looper looper,
            com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener connectionFailedListener) {
        // The fixed 93 and the trailing null go to the BaseGmsClient constructor unchanged, along
        // with the caller's looper and callbacks.
        super(context, looper, 93, connectionCallbacks, connectionFailedListener, null);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final int getMinServiceVersion() {
        // The base class compares the installed service's version against this fixed value.
        return 12451000;
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
