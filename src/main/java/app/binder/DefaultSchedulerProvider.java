/*
 * Provides a single-thread scheduled executor whose settings can't be changed afterwards; the
 * priority and queue-size arguments are ignored.
 */
package app.binder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class DefaultSchedulerProvider implements SchedulerProvider {
	@Override
	public final ScheduledExecutorService newScheduledExecutor(int threadPriority, int queueSize) {
		return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
	}
}
