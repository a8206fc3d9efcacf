/*
 * A Dispatcher.Listener that adds no behaviour of its own, so only the interface's inherited
 * members apply.
 */
package app.dispatch;

final class EmptyListener
        implements Dispatcher.Listener {

}
