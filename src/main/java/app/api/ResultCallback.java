package app.api;

/**
 * Callback receiving a {@link Result}.
 */
public interface ResultCallback<R extends Result> {

    /**
     * Called with the result.
     *
     * @param result the result.
     */
    void onResult(R result);
}
