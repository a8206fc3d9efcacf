/*
 * Holds the process-wide scheduler provider, which starts as the default provider and is read
 * through a volatile field.
 */
package app.binder;

public final class SchedulerFactory {
	private static final SchedulerProvider defaultProvider = new DefaultSchedulerProvider();
	private static volatile SchedulerProvider provider = defaultProvider;

	public static SchedulerProvider getProvider() {
		return provider;
	}
}
