/*
 * Runs a callable on whatever thread calls run and stores its value in the task via setResult, or
 * any thrown Exception via setException.
 */
package app.tasks;

import java.util.concurrent.Callable;

final class CallableRunner implements Runnable {

    private final TaskImpl source;
    private final Callable callable;

    @Override
    public final void run() {
        try {
            source.setResult(callable.call());
        } catch (Exception exception) {
            source.setException(exception);
        }
    }

    CallableRunner(TaskImpl source, Callable callable) {
        this.source = source;
        this.callable = callable;
    }
}
