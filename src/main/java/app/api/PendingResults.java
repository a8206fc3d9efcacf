package app.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.connection.PendingStatus;

/**
 * Generic utilities for use with {@link PendingResult}.
 */
public final class PendingResults {

    /**
     * Creates a {@link PendingResult} that is already resolved with the passed in
     * {@link Result} instance, whose status must not be a success.
     *
     * @param immediateResult the {@code Result} which will be returned by await.
     * @param clientProxy    The {@link TaskRunnable} that is used by the API.
     * @return a {@code PendingResult} representing the result.
     */
    public static <R extends Result> PendingResult<R> immediateFailedResult(R immediateResult, TaskRunnable clientProxy) {
        app.binder.Preconditions.checkNotNull(
                immediateResult, "Result must not be null");
        app.binder.Preconditions.checkArgument(
                !immediateResult.getStatus().isSuccess(), "Status code must not be SUCCESS");
        BasePendingResult<R> pendingResult = new ImmediatePendingResult<>(clientProxy, immediateResult);
        // The same result object is both stored in the pending result and passed to setResult, so the
        // two match.
        pendingResult.setResult(immediateResult);
        return pendingResult;
    }

    /**
     * Creates a {@link PendingResult} that is already resolved with a status.
     *
     * @param status      the status to create the PendingResult with.
     * @return a {@code PendingResult} representing the status.
     */
    public static PendingResult<Status> immediatePendingResult(Status status, TaskRunnable clientProxy) {
        app.binder.Preconditions.checkNotNull(status, "Result must not be null");
        // No success check is made here, unlike immediateFailedResult, so any non-null status is
        // accepted.
        BasePendingResult<Status> pendingResult = new PendingStatus(clientProxy);
        pendingResult.setResult(status);
        return pendingResult;
    }

    private static final class ImmediatePendingResult<R extends Result> extends BasePendingResult<R> {

        private final R result;

        /**
         * clientProxy is handed to BasePendingResult unchanged. No check is made on it here.
         */
        public ImmediatePendingResult(TaskRunnable clientProxy, R result) {
            super(clientProxy);
            this.result = result;
        }

        /**
         * Whatever status is passed in, this returns the result given at construction, so the
         * outcome does not depend on it.
         */
        @Override
        protected final R createFailedResult(Status status) {
            return result;
        }
    }
}
