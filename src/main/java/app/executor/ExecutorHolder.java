/*
 * Lazily creates and caches one ExecutorProvider, defaulting to DefaultExecutorProvider; the
 * synchronized getter stops concurrent first calls from creating two providers.
 */
package app.executor;

import java.util.concurrent.ScheduledExecutorService;

@Deprecated
public class ExecutorHolder {
    private static ExecutorProvider instance;

    @Deprecated
    public static synchronized ExecutorProvider getInstance() {
        if (instance == null) {
            instance = new DefaultExecutorProvider();
        }
        return instance;
    }

    public interface ExecutorProvider {
        @Deprecated
        ScheduledExecutorService newExecutor();
    }
}
