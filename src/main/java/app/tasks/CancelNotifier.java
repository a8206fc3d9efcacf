/*
 * Runnable posted by a cancel registration; it calls onCanceled while holding the registration's
 * lock, after checking that the listener is still set.
 */
package app.tasks;

final class CancelNotifier implements Runnable {

    private final CancelListenerRegistration registration;

    @Override
    public final void run() {
        synchronized (registration.lock) {
            if (registration.listener != null) {
                registration.listener.onCanceled();
            }
        }
    }

    CancelNotifier(CancelListenerRegistration registration) {
        this.registration = registration;
    }
}
