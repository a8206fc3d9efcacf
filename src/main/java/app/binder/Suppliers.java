package app.binder;

import java.io.Serializable;

public final class Suppliers {
	/**
	 * Returns a supplier which caches the instance retrieved during the first
	 * call to {@code get()} and returns that value on subsequent calls to
	 * {@code get()}.
	 *
	 * <p>The returned supplier is thread-safe. The delegate's {@code get()}
	 * method will be invoked at most once unless the underlying {@code get()}
	 * throws an exception. The supplier's serialized form does not contain the
	 * cached value, which will be recalculated when {@code get()} is called on
	 * the reserialized instance.
	 *
	 * <p>When the underlying delegate throws an exception then this memoizing
	 * supplier will keep delegating calls until it returns valid data.
	 *
	 * @param delegate the supplier to memoize
	 * @return a supplier that caches the value from the delegate's first call
	 * to {@code get()}
	 */
	public static <T> Supplier<T> memoize(Supplier<T> delegate) {
		// A delegate that already memoizes is returned as is, so it never gets a second cache.
		// Serializable delegates keep that property through the serializable wrapper. Others get
		// the wrapper that drops its delegate after the first successful get.
		return ((delegate instanceof MemoizingSupplier) ||
			(delegate instanceof SerializableMemoizingSupplier)) ?
			delegate :
			(delegate instanceof Serializable ?
				new SerializableMemoizingSupplier<>(delegate) :
				new MemoizingSupplier<>(delegate));
	}
}
