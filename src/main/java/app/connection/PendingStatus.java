package app.connection;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.api.TaskRunnable;

/**
 * A pending result whose result is a bare {@link Status}; a failure is that status itself.
 */
public final class PendingStatus extends BasePendingResult<Status> {
    public PendingStatus(TaskRunnable client) {
        super(client);
    }

    @Override
    protected Status createFailedResult(Status status) {
        return status;
    }
}
