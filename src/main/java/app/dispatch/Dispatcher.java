package app.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each dispatch round to its listeners; listeners see the round's attempt number (0 for a
 * scheduled round).
 */
public final class Dispatcher {
    /** Told of each dispatch round. Listeners override only what they need. */
    public interface Listener {
        default void onDispatch(int attempt) {
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    static void dispatch(Dispatcher owner, int attempt) {
        for (Listener listener : owner.listeners) {
            listener.onDispatch(attempt);
        }
    }
}
