/*
 * Runnable that fetches the task's exception and passes it to onFailure, doing both under the
 * registration's lock after confirming the listener is still set.
 */
package app.tasks;

final class FailureNotifier implements Runnable {

    private final FailureListenerRegistration registration;
    private final Task task;

    @Override
    public final void run() {
        synchronized (registration.lock) {
            if (registration.listener != null) {
                Exception exception = task.getException();
                registration.listener.onFailure(exception);
            }
        }
    }

    FailureNotifier(FailureListenerRegistration registration, Task task) {
        this.registration = registration;
        this.task = task;
    }
}
