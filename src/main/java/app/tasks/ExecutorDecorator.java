/*
 * Passes executors through a static wrapper before use; the wrapper starts as the identity, so
 * decorate(e) returns e itself unless decorator is reassigned.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ExecutorDecorator {

    private static final ExecutorWrapper identity =
            new ExecutorWrapper() {
                public Executor wrap(Executor executor) {
                    return executor;
                }
            };

    private static ExecutorWrapper decorator =
            ExecutorDecorator.identity;

    public static Executor decorate(Executor executor) {
        return decorator.wrap(executor);
    }
}
