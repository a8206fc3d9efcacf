/*
 * Abstracts the creation of scheduled executors from a priority and a pool-size value.
 */
package app.binder;

import java.util.concurrent.ScheduledExecutorService;

public interface SchedulerProvider {
	ScheduledExecutorService newScheduledExecutor(int priority, int maximumPoolSize);
}
