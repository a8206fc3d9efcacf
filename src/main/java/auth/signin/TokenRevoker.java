package auth.signin;

import com.google.android.gms.common.api.Status;

import app.api.PendingResult;
import app.api.PendingResults;

/**
 * Revokes a refresh token the fallback sign-in left. Google's token endpoint is not reached from
 * this app, so a token that is there cannot be revoked: that answers a failure.
 */
final class TokenRevoker {

    private static final int STATUS_SIGN_IN_REQUIRED = 4;

    private TokenRevoker() {
    }

    static PendingResult<Status> revoke(String refreshToken) {
        Status status = refreshToken == null ? new Status(STATUS_SIGN_IN_REQUIRED) : Status.RESULT_INTERNAL_ERROR;
        return PendingResults.immediatePendingResult(status, null);
    }
}
