/*
 * Runs a revoke-access request against the connected sign-in service as a task, sending the
 * client's sign-in options.
 */
package auth.signin;

import android.os.RemoteException;

import app.api.Api;
import app.api.TaskRunnable;
import app.api.Result;

import com.google.android.gms.common.api.Status;

final class RevokeOperation extends SignInApiTask {

    RevokeOperation(TaskRunnable client) {
        super(client);
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // The casts assume the task only ever runs against a SignInClient whose service is a
        // SignInService.
        SignInClient client = (SignInClient)anyClient;
        SignInService service = (SignInService)client.getService();

        // Sends a revoke-access request with the client's options,
        // and RevokeCallback receives the reply.
        service.revokeAccess(new RevokeCallback(this), client.getSignInOptions());
    }

    /**
     * On failure the bare Status is returned as the task's result, carrying no account or other
     * data.
     */
    @Override
    protected final Result createFailedResult(Status status) {
        return status;
    }
}
