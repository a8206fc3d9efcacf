package app.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Hands each dispatch round to its listeners on the executor it was given. A round is scheduled
 * with {@link #schedule()}; listeners see the round's attempt number (0 for a scheduled round).
 */
public final class Dispatcher {
    /** Told of each dispatch round. Listeners override only what they need. */
    public interface Listener {
        default void onDispatch(int attempt) {
        }
    }

    private final Executor executor;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public Dispatcher(Executor executor) {
        this.executor = app.binder.Preconditions.checkNotNull(executor, "Executor must not be null");
    }

    public void addListener(Listener listener) {
        listeners.add(app.binder.Preconditions.checkNotNull(listener));
    }

    public void schedule() {
        executor.execute(new DispatchRunnable(this));
    }

    static void dispatch(Dispatcher owner, int attempt) {
        for (Listener listener : owner.listeners) {
            listener.onDispatch(attempt);
        }
    }
}
