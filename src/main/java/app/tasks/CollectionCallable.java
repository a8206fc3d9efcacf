/*
 * Continuation that ignores the task it receives and returns an already completed task holding a
 * fresh list copy of the stored collection.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class CollectionCallable implements Continuation {

    private final Collection values;

    @Override
    public final Object then(Task task) {
        List future = new ArrayList();
        future.addAll(values);
        return Tasks.forResult(future);
    }

    CollectionCallable(Collection values) {
        this.values = values;
    }
}
