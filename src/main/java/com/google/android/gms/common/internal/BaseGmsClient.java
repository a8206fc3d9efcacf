package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.binder.Preconditions;
import app.certs.AvailabilityCore;
import app.certs.ConnectionResult;

/**
 * A client of one Play services service (BaseGmsClient): it binds the service that answers
 * getStartServiceAction() in the Play services package, turns the binder into the service interface with
 * createServiceInterface, and reports connection and failure to its callbacks on its looper.
 */
public abstract class BaseGmsClient {
    /** Told when the client connects or loses its service (BaseConnectionCallbacks). */
    public interface BaseConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when the client cannot connect (BaseOnConnectionFailedListener). */
    public interface BaseOnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** Told when a sign-out finished (SignOutCallbacks). */
    public interface SignOutCallbacks {
        void onSignOutComplete();
    }

    /** Told how the service binding went (ConnectionProgressReportCallbacks). */
    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }

    private final Object lock = new Object();
    private final Context context;
    private final Handler handler;
    private final BaseConnectionCallbacks connectionCallbacks;
    private final BaseOnConnectionFailedListener failedListener;
    private ServiceConnection connection;
    private IInterface service;

    protected BaseGmsClient(Context context, Looper looper, int clientId, BaseConnectionCallbacks connectionCallbacks,
            BaseOnConnectionFailedListener failedListener, String clientName) {
        this.context = Preconditions.checkNotNull(context, "Context must not be null");
        this.handler = new Handler(Preconditions.checkNotNull(looper, "Looper must not be null"));
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    /** The service interface for the bound binder. */
    protected abstract IInterface createServiceInterface(IBinder binder);

    /** The service's interface descriptor. */
    protected abstract String getServiceDescriptor();

    /** The action that starts the service. */
    protected abstract String getStartServiceAction();

    /** Extra arguments the client sends with its service request. */
    protected Bundle getGetServiceRequestExtraArgs() {
        return new Bundle();
    }

    /** The lowest Play services version the service needs. */
    public int getMinServiceVersion() {
        return 0;
    }

    /** Binds the service; the outcome goes to progress and to the callbacks, on the looper. */
    public void connect(ConnectionProgressReportCallbacks progress) {
        Preconditions.checkNotNull(progress, "Connection progress callbacks cannot be null.");
        ServiceConnection newConnection;
        synchronized (lock) {
            if (connection != null) {
                return;
            }
            newConnection = new GmsServiceConnection(progress);
            connection = newConnection;
        }
        Intent intent = new Intent(getStartServiceAction()).setPackage(AvailabilityCore.GMS_PACKAGE);
        boolean bound;
        try {
            bound = context.bindService(intent, newConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            synchronized (lock) {
                connection = null;
            }
            // 1: Play services (or this service of it) is missing.
            report(progress, new ConnectionResult(1, null));
        }
    }

    public boolean isConnected() {
        synchronized (lock) {
            return service != null;
        }
    }

    public void disconnect() {
        ServiceConnection old;
        synchronized (lock) {
            old = connection;
            connection = null;
            service = null;
        }
        if (old != null) {
            context.unbindService(old);
        }
    }

    /** The connected service interface; throws DeadObjectException when not connected. */
    public final IInterface getService() throws DeadObjectException {
        synchronized (lock) {
            if (service == null) {
                throw new DeadObjectException();
            }
            return service;
        }
    }

    private void report(ConnectionProgressReportCallbacks progress, ConnectionResult result) {
        handler.post(() -> {
            progress.onReportServiceBinding(result);
            if (result.isSuccess()) {
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnected(null);
                }
            } else if (failedListener != null) {
                failedListener.onConnectionFailed(result);
            }
        });
    }

    private final class GmsServiceConnection implements ServiceConnection {
        private final ConnectionProgressReportCallbacks progress;

        GmsServiceConnection(ConnectionProgressReportCallbacks progress) {
            this.progress = progress;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IInterface connected = binder == null ? null : createServiceInterface(binder);
            synchronized (lock) {
                if (connection != this) {
                    return;
                }
                service = connected;
            }
            // 10: the binder does not carry the expected interface.
            report(progress, new ConnectionResult(connected != null ? 0 : 10, null));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                if (connection != this) {
                    return;
                }
                service = null;
            }
            handler.post(() -> {
                if (connectionCallbacks != null) {
                    // 1: CAUSE_SERVICE_DISCONNECTED.
                    connectionCallbacks.onConnectionSuspended(1);
                }
            });
        }
    }
}
