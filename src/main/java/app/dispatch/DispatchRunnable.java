/*
 * Wraps a Dispatcher as a Runnable whose run hands it to Dispatcher.dispatch with 0.
 */
package app.dispatch;

final class DispatchRunnable implements Runnable {
	private final Dispatcher owner;
	
	DispatchRunnable(Dispatcher owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Dispatcher.dispatch(this.owner, 0);
	}
}
