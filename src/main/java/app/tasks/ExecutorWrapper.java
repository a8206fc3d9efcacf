package app.tasks;

import java.util.concurrent.Executor;

/**
 * The interface Executor wrapper.
 */
public interface ExecutorWrapper {
    /**
     * Wrap executor.
     *
     * @param executor the executor
     * @return the executor
     */
    Executor wrap(Executor executor);
}
