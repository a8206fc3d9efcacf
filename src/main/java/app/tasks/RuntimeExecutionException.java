package app.tasks;

/**
 * Wrapper for the exception of a failed {@link Task}, thrown when its result is requested.
 */
public class RuntimeExecutionException extends RuntimeException {
    /**
     * Instantiates a new Runtime execution exception.
     *
     * @param cause the cause
     */
    public RuntimeExecutionException(Throwable cause) {
        // The task's original exception is kept as the cause, for callers to unwrap.
        super(cause);
    }
}
