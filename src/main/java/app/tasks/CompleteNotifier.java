/*
 * Runnable that passes the finished task itself to onComplete while holding the registration's
 * lock, so the listener is read and called in one critical section.
 */
package app.tasks;

final class CompleteNotifier implements Runnable {

    private final CompleteListenerRegistration registration;
    private final Task task;

    @Override
    public final void run() {
        synchronized (registration.lock) {
            if (registration.listener != null) {
                registration.listener.onComplete(task);
            }
        }
    }

    CompleteNotifier(CompleteListenerRegistration registration, Task task) {
        this.registration = registration;
        this.task = task;
    }
}
