/*
 * Base for sign-in tasks that ties each task to the sign-in API and a SignInClient, so subclasses
 * supply only execution and failure results.
 */
package auth.signin;

import com.google.android.gms.common.api.internal.ApiMethodImpl;

import app.api.TaskRunnable;
import app.api.Result;
import auth.AuthApis;

abstract class SignInApiTask<R extends Result> extends ApiMethodImpl<R, SignInClient> {

    public SignInApiTask(TaskRunnable client) {
        super(AuthApis.SIGN_IN_API, client);
    }
}
