/*
 * Creates threads from the executors' default factory, gives every thread from one factory the
 * same name, and wraps each task so the thread sets priority 0 before running it.
 */
package app.threading;

import app.binder.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory
        implements ThreadFactory {
	private final ThreadFactory defaultFactory;
	private final String name;
	private final int priority;

	public NamedThreadFactory(String name) {
		this(name, 0);
	}
	
	private NamedThreadFactory(String name, int priority) {
		this.defaultFactory = Executors.defaultThreadFactory();
		this.name = Preconditions.checkNotNull(name, "Name must not be null");
		this.priority = 0;
	}
	
	@Override
	public Thread newThread(Runnable r) {
		// The wrapper applies the priority when the new thread starts, because the setting acts
		// only on the thread that calls it.
		Thread result = this.defaultFactory.newThread(new PriorityRunnable(r, 0));
		result.setName(this.name);
		return result;
	}
	
}
