/*
 * Produces a value of type T on each call to get.
 */
package app.binder;

public interface Supplier<T> {
	T get();
}
