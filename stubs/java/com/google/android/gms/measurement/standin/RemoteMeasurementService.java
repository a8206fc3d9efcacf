// Stand-in for Google Play services' remote measurement service (action
// com.google.android.gms.measurement.START in package com.google.android.gms). Play services runs
// the same engine in its own process; here the engine of this process answers, through a binder
// that hides its local interface so that callers talk to it through the proxy and parcels, as
// they would across processes.
package com.google.android.gms.measurement.standin;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.measurement.internal.MeasurementEngine;
import com.google.android.gms.measurement.internal.MeasurementServiceBinder;

public final class RemoteMeasurementService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        if (!"com.google.android.gms.measurement.START".equals(intent.getAction())) {
            return null;
        }
        IBinder engine = new MeasurementServiceBinder(MeasurementEngine.getInstance(this), null);
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return engine.transact(code, data, reply, flags);
            }
        };
    }
}
