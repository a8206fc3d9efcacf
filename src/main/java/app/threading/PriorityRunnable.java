/*
 * Runs a task after giving the current thread the stored Android thread priority.
 */
package app.threading;

final class PriorityRunnable implements Runnable {
	private final Runnable task;
	private final int priority;
	
	public PriorityRunnable(Runnable r, int priority) {
		this.task = r;
		this.priority = priority;
	}
	
	@Override
	public final void run() {
		// This must run inside run(), because the call affects only the calling thread.
		android.os.Process.setThreadPriority(this.priority);
		this.task.run();
	}
	
}
