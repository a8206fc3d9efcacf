package app.tasks;

import java.util.concurrent.Executor;

/**
 * An executor that runs commands on the current thread.
 */
final class DirectExecutor implements Executor {
    /**
     * Create an instance of the executor.
     */
    public DirectExecutor() {
    }

    @Override
    public final void execute(Runnable command) {
        // Runs inline: the caller waits for the command and receives any exception it throws.
        command.run();
    }
}
