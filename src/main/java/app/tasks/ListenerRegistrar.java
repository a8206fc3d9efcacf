/*
 * Registrations held by CompletionQueue; drain calls addListener with the task.
 */
package app.tasks;

interface ListenerRegistrar<TResult> {

    void addListener(Task<TResult> task);
}
