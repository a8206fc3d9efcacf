/*
 * Caches a serializable delegate's first result using double-checked locking. The delegate is kept
 * so that it is serialized, while the cache fields are transient, so a deserialized copy starts
 * uninitialized and calls the delegate again.
 */
package app.binder;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class SerializableMemoizingSupplier<T> implements Supplier<T>, Serializable {
	private final Supplier<T> delegate;
	private transient volatile boolean initialized;
	@NullableDecl private transient T value;

	SerializableMemoizingSupplier(Supplier<T> delegate) {
		this.delegate = Preconditions.checkNotNull(delegate);
	}

	@Override
	public final T get() {
		// A 2-field variant of Double Checked Locking.
		if (!initialized) {
			synchronized (this) {
				if (!initialized) {
					T t = delegate.get();
					value = t;
					initialized = true;
					return t;
				}
			}
		}
		return value;
	}

	@Override
	public final String toString() {
		// Reads the volatile initialized flag before value, so the cached value is shown only
		// after it has been set.
		Object ref = initialized ? "<supplier that returned " + value + ">" : delegate;
		return "Suppliers.memoize(" + ref + ")";
	}
}
