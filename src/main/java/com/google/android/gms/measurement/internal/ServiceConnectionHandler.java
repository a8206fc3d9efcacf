/*
 * Makes one connection attempt at a time to the measurement service, either by binding the app's
 * own service or through a RemoteMeasurementClient. The connecting flag, guarded by this object's
 * lock, turns away a second attempt until a callback or disconnect clears it. The callbacks turn
 * the binder into a MeasurementService, using a same-process object when the binder has one and a
 * MeasurementServiceProxy otherwise. They hand each outcome to the worker thread in a runnable.
 * bindLocal and connectRemote must be called on the worker thread.
 */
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
 * services' service (through RemoteMeasurementClient). What it learns is handed to the worker thread.
 */
final class ServiceConnectionHandler implements ServiceConnection, BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    final MeasurementServiceClient client;
    private volatile boolean connecting;
    /**
     * Written under the lock by worker-thread calls and by the callbacks, which the main looper
     * delivers.
     */
    private volatile RemoteMeasurementClient remoteClient;
    /**
     * Records whether bindService succeeded, so disconnect unbinds only a service that was
     * actually bound.
     */
    private boolean bound;

    ServiceConnectionHandler(MeasurementServiceClient client) {
        this.client = client;
    }

    static void setConnecting(ServiceConnectionHandler connection, boolean connecting) {
        connection.connecting = connecting;
    }

    /**
     * Binds the app's own service.
     */
    final void bindLocal(Intent intent) {
        this.client.checkOnWorkerThread();
        Context context = this.client.host.getContext();
        synchronized (this) {
            if (this.connecting) {
                this.client.host.getLogger().debug().log("Connection attempt already in progress");
                return;
            }
            this.client.host.getLogger().debug().log("Using local app measurement service");
            // Set before bindService so that a second call during binding is turned away; a failed
            // bind resets it so a later call can retry.
            this.connecting = true;
            this.bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!this.bound) {
                this.connecting = false;
                this.client.host.getLogger().error().log("Failed to bind to the local measurement service");
            }
        }
    }

    /**
     * Connects to Play services' service.
     */
    final void connectRemote() {
        this.client.checkOnWorkerThread();
        synchronized (this) {
            if (this.connecting) {
                this.client.host.getLogger().debug().log("Connection attempt already in progress");
                return;
            }
            this.client.host.getLogger().debug().log("Connecting to remote service");
            this.connecting = true;
            // The main looper delivers the remote client's callbacks, and this handler serves as
            // both its connection callbacks and its failure listener.
            this.remoteClient = new RemoteMeasurementClient(this.client.host.getContext(), Looper.getMainLooper(), this, this);
            this.remoteClient.connect(result -> { });
        }
    }

    /**
     * Ends whichever connection there is.
     */
    final void disconnect() {
        synchronized (this) {
            if (this.remoteClient != null) {
                this.remoteClient.disconnect();
                this.remoteClient = null;
            }
            // Clearing bound before unbindService means a second disconnect will not unbind again.
            if (this.bound) {
                this.bound = false;
                this.client.host.getContext().unbindService(this);
            }
            this.connecting = false;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (this) {
            if (binder == null) {
                this.connecting = false;
                this.client.host.getLogger().error().log("Service connected with null binder");
                return;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            // A same-process implementation is used directly and any other binder is wrapped in a
            // proxy; the result then goes to the client on the worker thread.
            MeasurementService service = local instanceof MeasurementService ? (MeasurementService) local : new MeasurementServiceProxy(binder);
            this.client.host.getScheduler().runOnWorker(new ServiceConnectedRunnable(this, service));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.client.host.getLogger().debug().log("Service disconnected");
        this.client.host.getScheduler().runOnWorker(new ServiceDisconnectedRunnable(this, name));
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        synchronized (this) {
            try {
                MeasurementService service = (MeasurementService) this.remoteClient.getService();
                this.client.host.getScheduler().runOnWorker(new RemoteServiceConnectedRunnable(this, service));
            } catch (DeadObjectException | IllegalStateException | NullPointerException e) {
                this.remoteClient = null;
                this.connecting = false;
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.client.host.getLogger().debug().log("Service connection suspended");
        // No state changes here; the whole reaction is left to the runnable on the worker thread.
        this.client.host.getScheduler().runOnWorker(new ConnectionSuspendedRunnable(this));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.client.host.getLogger().warn().log("Service connection failed", result);
        synchronized (this) {
            // The flag and the client are cleared before the runnable is queued, so the worker
            // finds the handler ready for a new attempt.
            this.connecting = false;
            this.remoteClient = null;
        }
        this.client.host.getScheduler().runOnWorker(new ConnectionFailedRunnable(this));
    }
}
