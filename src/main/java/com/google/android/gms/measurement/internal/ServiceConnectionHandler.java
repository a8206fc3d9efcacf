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
import com.google.android.gms.common.internal.OooO0OO_2;

/**
 * The service client's connection: to the app's own service (a ServiceConnection) or to Play
 * services' service (through RemoteMeasurementClient). What it learns is handed to the worker thread.
 */
final class ServiceConnectionHandler implements ServiceConnection, OooO0OO_2.OooO00o_2, OooO0OO_2.OooO0O0_2 {
    final MeasurementServiceClient OooO0OO;
    private volatile boolean OooO00o;
    private volatile RemoteMeasurementClient OooO0O0;
    private boolean OooO0Oo;

    ServiceConnectionHandler(MeasurementServiceClient client) {
        this.OooO0OO = client;
    }

    static void OooO00o(ServiceConnectionHandler connection, boolean connecting) {
        connection.OooO00o = connecting;
    }

    /**
     * Binds the app's own service.
     */
    final void OooO00o(Intent intent) {
        this.OooO0OO.checkOnWorkerThread();
        Context context = this.OooO0OO.host.getContext();
        synchronized (this) {
            if (this.OooO00o) {
                this.OooO0OO.host.getLogger().debug().log("Connection attempt already in progress");
                return;
            }
            this.OooO0OO.host.getLogger().debug().log("Using local app measurement service");
            this.OooO00o = true;
            this.OooO0Oo = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!this.OooO0Oo) {
                this.OooO00o = false;
                this.OooO0OO.host.getLogger().error().log("Failed to bind to the local measurement service");
            }
        }
    }

    /**
     * Connects to Play services' service.
     */
    final void OooO0O0() {
        this.OooO0OO.checkOnWorkerThread();
        synchronized (this) {
            if (this.OooO00o) {
                this.OooO0OO.host.getLogger().debug().log("Connection attempt already in progress");
                return;
            }
            this.OooO0OO.host.getLogger().debug().log("Connecting to remote service");
            this.OooO00o = true;
            this.OooO0O0 = new RemoteMeasurementClient(this.OooO0OO.host.getContext(), Looper.getMainLooper(), this, this);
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
                this.OooO0OO.host.getContext().unbindService(this);
            }
            this.OooO00o = false;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (this) {
            if (binder == null) {
                this.OooO00o = false;
                this.OooO0OO.host.getLogger().error().log("Service connected with null binder");
                return;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            MeasurementService service = local instanceof MeasurementService ? (MeasurementService) local : new MeasurementServiceProxy(binder);
            this.OooO0OO.host.getScheduler().runOnWorker(new ServiceConnectedRunnable(this, service));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.OooO0OO.host.getLogger().debug().log("Service disconnected");
        this.OooO0OO.host.getScheduler().runOnWorker(new ServiceDisconnectedRunnable(this, name));
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        synchronized (this) {
            try {
                MeasurementService service = (MeasurementService) this.OooO0O0.OooOoO();
                this.OooO0OO.host.getScheduler().runOnWorker(new RemoteServiceConnectedRunnable(this, service));
            } catch (DeadObjectException | IllegalStateException | NullPointerException e) {
                this.OooO0O0 = null;
                this.OooO00o = false;
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.OooO0OO.host.getLogger().debug().log("Service connection suspended");
        this.OooO0OO.host.getScheduler().runOnWorker(new ConnectionSuspendedRunnable(this));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.OooO0OO.host.getLogger().warn().log("Service connection failed", result);
        synchronized (this) {
            this.OooO00o = false;
            this.OooO0O0 = null;
        }
        this.OooO0OO.host.getScheduler().runOnWorker(new ConnectionFailedRunnable(this));
    }
}
