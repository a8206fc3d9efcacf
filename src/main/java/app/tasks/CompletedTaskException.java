package app.tasks;

/**
 * Raised when a second outcome is set on a {@link Task} that is already complete.
 */
final class CompletedTaskException {
    private CompletedTaskException() {
    }

    static RuntimeException create(Task<?> task) {
        // The first outcome's failure, if any, travels along as the cause.
        return new IllegalStateException("Task is already complete", task.getException());
    }
}
