package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import app.api.Api;
import app.api.Result;
import app.api.TaskRunnable;
import app.binder.Preconditions;

/**
 * A call of one API on its client (ApiMethodImpl): OooOOO runs it against the connected client,
 * and the client's callback sets the result.
 */
public abstract class OooO00o_2<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R> {
    protected OooO00o_2(Api<?> api, TaskRunnable client) {
        super(Preconditions.checkNotNull(client, "GoogleApiClient must not be null"));
        Preconditions.checkNotNull(api, "Api must not be null");
    }

    /** Runs the call on the client. */
    protected abstract void OooOOO(A client) throws RemoteException;
}
