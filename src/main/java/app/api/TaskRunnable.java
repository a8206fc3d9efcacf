package app.api;

import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

import app.connection.ConnectionCallbacks;
import app.connection.ConnectionFailureListener;
import connection.ConnectionListener;

/**
 * Base class of the API clients. Most operations are unsupported unless a subclass provides them.
 */
@Deprecated
public abstract class TaskRunnable {

    /**
     * Weak keys let clients that are no longer referenced drop out without explicit removal. The
     * backing WeakHashMap is not thread-safe, so access locks on the set.
     */
    @GuardedBy("sAllClients")
    private static final Set<TaskRunnable> sAllClients = Collections.newSetFromMap(new WeakHashMap<TaskRunnable, Boolean>());

    /**
     * Returns the set of all clients.
     */
    public static Set<TaskRunnable> getAllClients() {
        Set<TaskRunnable> activeClients = sAllClients;
        // The live set is returned, not a copy. The lock covers only this read, so callers
        // iterating the set should hold its lock themselves.
        synchronized (activeClients) {
            return activeClients;
        }
    }

    /**
     * Establishes a connection to the service.
     */
    public void connect() {
        // Like maybeSignIn, enqueue and getLooper, this always throws unless a subclass overrides
        // it.
        throw new UnsupportedOperationException();
    }

    /**
     * Listener for connection callbacks.
     */
    @Deprecated
    public interface ConnectionCallbacksListener extends ConnectionCallbacks {
    }

    /**
     * Listener for failed connections.
     */
    @Deprecated
    public interface OnConnectionFailedListener extends ConnectionFailureListener {
    }

    /**
     * Registers a listener to be notified of failed connections.
     */
    public abstract void registerConnectionFailedListener(OnConnectionFailedListener listener);

    /**
     * Unregisters a listener previously registered via
     * {@link #registerConnectionFailedListener(OnConnectionFailedListener)}.
     */
    public abstract void unregisterConnectionFailedListener(OnConnectionFailedListener listener);

    public boolean maybeSignIn(ConnectionListener e) {
        throw new UnsupportedOperationException();
    }

    /**
     * Signs the user out of this client's connection. Like maybeSignIn, this always throws unless
     * a subclass overrides it.
     */
    public void maybeSignOut() {
        throw new UnsupportedOperationException();
    }

    /**
     * Enqueues an operation against this client.
     *
     * @param operation the operation enqueue.
     * @return the operation added to the queue.
     */
    public <A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.ApiMethodImpl<? extends Result, A>> T enqueue(T operation) {
        throw new UnsupportedOperationException();
    }

    /**
     * Get the {@link Looper} this client uses to execute callbacks and
     * dispatch incoming messages.
     */
    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }
}
