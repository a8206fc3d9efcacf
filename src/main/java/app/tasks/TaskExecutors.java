package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.binder.CallbackHandler;

import java.util.concurrent.Executor;

/**
 * Globally useful {@link Executor}s for tasks
 */
public final class TaskExecutors {
    /**
     * Executor that uses the main app thread's {@link Looper} to execute commands.
     */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    /**
     * Executor that simply runs the item on the current thread.
     */
    static final Executor DIRECT_EXECUTOR = new DirectExecutor();

    /**
     * Runs each command later on the main looper's thread. It does not run inline, even when
     * execute is called from the main thread.
     */
    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new CallbackHandler(
                Looper.getMainLooper());

        /**
         * Instantiates a new Main thread executor.
         */
        public MainThreadExecutor() {
            super();
        }

        @Override
        public final void execute(Runnable command) {
            // Returns right after posting. Any exception thrown by the command surfaces on the
            // main thread, not in the caller.
            handler.post(command);
        }
    }

}
