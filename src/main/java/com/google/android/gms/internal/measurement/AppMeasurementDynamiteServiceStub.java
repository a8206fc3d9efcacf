package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the engine module's binder. The module is loaded into this process, so its binder is
 * always the local object and asInterface hands it back as the engine interface.
 */
public abstract class AppMeasurementDynamiteServiceStub extends Binder implements IAppMeasurementDynamiteService {
    static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";

    protected AppMeasurementDynamiteServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IAppMeasurementDynamiteService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IAppMeasurementDynamiteService) {
            return (IAppMeasurementDynamiteService) local;
        }
        throw new IllegalArgumentException("Not an in-process measurement module: " + binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
