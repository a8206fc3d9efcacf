package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import app.certs.ConnectionResult;
import app.measurement.MeasurementService;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * The service client's connection: to the app's own service (a ServiceConnection) or to Play
 * services' service (through o0O00o00). What it learns is handed to the worker thread.
 */
final class oOO0OoO0 implements ServiceConnection, BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    final ooooO0O0 OooO0OO;
    private volatile boolean OooO00o;
    private volatile o0O00o00 OooO0O0;
    private boolean OooO0Oo;

    oOO0OoO0(ooooO0O0 client) {
        this.OooO0OO = client;
    }

    static void OooO00o(oOO0OoO0 connection, boolean connecting) {
        connection.OooO00o = connecting;
    }

    /**
     * Binds the app's own service.
     */
    final void OooO00o(Intent intent) {
        this.OooO0OO.OooO0oo();
        Context context = this.OooO0OO.OooO00o.OooO0OO();
        synchronized (this) {
            if (this.OooO00o) {
                this.OooO0OO.OooO00o.OooO0Oo().OooOo0O().OooO00o("Connection attempt already in progress");
                return;
            }
            this.OooO0OO.OooO00o.OooO0Oo().OooOo0O().OooO00o("Using local app measurement service");
            this.OooO00o = true;
            this.OooO0Oo = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!this.OooO0Oo) {
                this.OooO00o = false;
                this.OooO0OO.OooO00o.OooO0Oo().OooOOo().OooO00o("Failed to bind to the local measurement service");
            }
        }
    }

    /**
     * Connects to Play services' service.
     */
    final void OooO0O0() {
        this.OooO0OO.OooO0oo();
        synchronized (this) {
            if (this.OooO00o) {
                this.OooO0OO.OooO00o.OooO0Oo().OooOo0O().OooO00o("Connection attempt already in progress");
                return;
            }
            this.OooO0OO.OooO00o.OooO0Oo().OooOo0O().OooO00o("Connecting to remote service");
            this.OooO00o = true;
            this.OooO0O0 = new o0O00o00(this.OooO0OO.OooO00o.OooO0OO(), Looper.getMainLooper(), this, this);
            this.OooO0O0.connect(result -> { });
        }
    }

    /**
     * Ends whichever connection there is.
     */
    final void OooO0OO() {
        synchronized (this) {
            if (this.OooO0O0 != null) {
                this.OooO0O0.disconnect();
                this.OooO0O0 = null;
            }
            if (this.OooO0Oo) {
                this.OooO0Oo = false;
                this.OooO0OO.OooO00o.OooO0OO().unbindService(this);
            }
            this.OooO00o = false;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (this) {
            if (binder == null) {
                this.OooO00o = false;
                this.OooO0OO.OooO00o.OooO0Oo().OooOOo().OooO00o("Service connected with null binder");
                return;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            MeasurementService service = local instanceof MeasurementService ? (MeasurementService) local : new o0OoO00O(binder);
            this.OooO0OO.OooO00o.OooO0O0().OooOoO(new ServiceConnectedRunnable(this, service));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.OooO0OO.OooO00o.OooO0Oo().OooOo0O().OooO00o("Service disconnected");
        this.OooO0OO.OooO00o.OooO0O0().OooOoO(new oOO0OO0O(this, name));
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        synchronized (this) {
            try {
                MeasurementService service = (MeasurementService) this.OooO0O0.getService();
                this.OooO0OO.OooO00o.OooO0O0().OooOoO(new oOO0OO(this, service));
            } catch (DeadObjectException | IllegalStateException | NullPointerException e) {
                this.OooO0O0 = null;
                this.OooO00o = false;
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.OooO0OO.OooO00o.OooO0Oo().OooOo0O().OooO00o("Service connection suspended");
        this.OooO0OO.OooO00o.OooO0O0().OooOoO(new oOO0OOO(this));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.OooO0OO.OooO00o.OooO0Oo().OooOo0o().OooO0O0("Service connection failed", result);
        synchronized (this) {
            this.OooO00o = false;
            this.OooO0O0 = null;
        }
        this.OooO0OO.OooO00o.OooO0O0().OooOoO(new oOO0Oo00(this));
    }
}
