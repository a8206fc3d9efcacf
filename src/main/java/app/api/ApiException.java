package app.api;

import com.google.android.gms.common.api.Status;

/**
 * A {@link StatusException} that contains a {@link Status} to indicate the reason of failure.
 */
public class ApiException extends StatusException {
    /**
     * See also {@link StatusException#StatusException(Status)}.
     *
     * @param status a non-null {@link Status} object
     */
    public ApiException(Status status) {
        // Message building and status storage come entirely from StatusException. This class adds
        // no state.
        super(status);
    }


}
