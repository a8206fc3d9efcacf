package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the engine module's binder. The module is loaded into this process, so its binder is
 * always the local object and asInterface hands it back as the engine interface.
 */
public abstract class o00_2 extends Binder implements o00O0000_2 {
    static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";

    protected o00_2() {
        attachInterface(this, DESCRIPTOR);
    }

    public static o00O0000_2 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof o00O0000_2) {
            return (o00O0000_2) local;
        }
        throw new IllegalArgumentException("Not an in-process measurement module: " + binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
