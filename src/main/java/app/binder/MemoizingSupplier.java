/*
 * Caches the first result of a delegate supplier, using double-checked locking on this object so
 * concurrent callers wait for one delegate call; if that call throws, nothing is cached and the
 * next get tries again.
 */
package app.binder;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class MemoizingSupplier<T> implements Supplier<T> {
	private volatile Supplier<T> delegate;
	private volatile boolean initialized;

	@NullableDecl private T value;

	MemoizingSupplier(Supplier<T> delegate) {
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
					// The delegate is dropped after success so it can be collected; toString reads
					// null and shows the cached value instead.
					delegate = null;
					return t;
				}
			}
		}
		// The volatile write of initialized comes after the write to value, so any thread that
		// reads initialized as true also sees value.
		return value;
	}

	@Override
	public final String toString() {
		Object ref = this.delegate;
		if (ref == null) {
			ref = "<supplier that returned " + value + ">";
		}
		return "Suppliers.memoize(" + ref + ")";
	}
}
