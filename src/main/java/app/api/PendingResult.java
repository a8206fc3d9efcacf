package app.api;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * A token object representing a pending result that is expected to be delivered at some future point.
 * <p>
 * You can block the calling thread using {@link #await(long, TimeUnit)} to wait for the result or use
 * {@link #setResultCallback(StatusListener)} to receive the status.
 */
public abstract class PendingResult<R extends Result> {

    /**
     * Interface used for receiving the status passed by {@link #setResultCallback(StatusListener)}.
     */
    public interface StatusListener {
        /**
         * Called with the {@link Status} associated with the PendingResult.
         */
        void onStatus(Status status);
    }

    /**
     * Sets the callback which will be notified of the status.
     *
     * @param callback the callback to notify.
     */
    public abstract void setResultCallback(StatusListener callback);

    /**
     * Waits for the result, for at most the given timeout.
     */
    public abstract R await(long timeout, TimeUnit unit);
}
