package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.api.Api;
import app.api.Result;
import app.api.TaskRunnable;
import app.binder.Preconditions;

/**
 * A call of one API on its client (ApiMethodImpl): doExecute runs it against the connected client,
 * and the client's callback sets the result.
 */
public abstract class ApiMethodImpl<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R> {
    private final Api<?> api;

    protected ApiMethodImpl(Api<?> api, TaskRunnable client) {
        super(Preconditions.checkNotNull(client, "GoogleApiClient must not be null"));
        this.api = Preconditions.checkNotNull(api, "Api must not be null");
    }

    /** Runs the call on the client. */
    protected abstract void doExecute(A client) throws RemoteException;

    /** Runs the call; a lost service or a failure of the call itself fails the result. */
    public final void run(A client) {
        try {
            doExecute(client);
        } catch (RemoteException e) {
            setResult(createFailedResult(new Status(8, e.getLocalizedMessage())));
        }
    }
}
