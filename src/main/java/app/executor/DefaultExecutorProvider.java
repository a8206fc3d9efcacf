/*
 * Supplies ExecutorHolder's default: each newExecutor call builds a new scheduled executor via
 * SchedulerFactory's provider, passing 1 and SUPPORTED_VERSION.
 */
package app.executor;

import java.util.concurrent.ScheduledExecutorService;

import app.binder.SchedulerFactory;
import app.binder.IntConstants;

final class DefaultExecutorProvider implements ExecutorHolder.ExecutorProvider {
    @Override
    public final ScheduledExecutorService newExecutor() {
        return SchedulerFactory.getProvider().newScheduledExecutor(1, IntConstants.SUPPORTED_VERSION);
    }
}
