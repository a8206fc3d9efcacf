/*
 * Runnable that reads the task's result and passes it to onSuccess under the registration's lock;
 * a null listener at run time makes it do nothing.
 */
package app.tasks;

final class SuccessNotifier implements Runnable {

    private final SuccessListenerRegistration registration;
    private final Task task;

    @Override
    public final void run() {
        synchronized (registration.lock) {
            if (registration.listener != null) {
                Object resolved = task.getResult();
                registration.listener.onSuccess(resolved);
            }
        }
    }

    SuccessNotifier(SuccessListenerRegistration registration, Task task) {
        this.registration = registration;
        this.task = task;
    }
}
