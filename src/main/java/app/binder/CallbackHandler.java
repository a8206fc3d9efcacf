package app.binder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Binds to the given looper. Dispatch order stays Handler's: message callback, Callback, then
 * handleMessage.
 */
public class CallbackHandler extends Handler {
	public CallbackHandler(Looper looper) {
		super(looper);
	}

	public CallbackHandler(Looper looper, Callback callback) {
		super(looper, callback);
	}

	/**
	 * Final so that subclasses cannot change how messages are dispatched.
	 */
	@Override
	public final void dispatchMessage(Message message) {
		super.dispatchMessage(message);
	}
}
