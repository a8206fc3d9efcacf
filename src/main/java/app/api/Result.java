package app.api;

import com.google.android.gms.common.api.Status;

/**
 * The base interface for objects representing the result of an API call.
 */
public interface Result {
    /**
     * Returns the {@code Status} describing the result.
     */
    Status getStatus();
}
