/*
 * Argument, state and index checks that throw a standard unchecked exception on failure, and
 * otherwise return nothing or hand back the checked value for inline use.
 */
package app.binder;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

public final class Preconditions {
	/**
	 * Ensures that an object reference passed as a parameter to the calling
	 * method is not null.
	 *
	 * @param reference an object reference
	 * @return the non-null reference that was validated
	 * @throws NullPointerException if {@code reference} is null
	 */
	@NonNullDecl
	public static <T> T checkNotNull(@NonNullDecl T reference) {
		return Objects.requireNonNull(reference);
	}

	/**
	 * String.valueOf turns a null message into the text "null", so a null message still produces
	 * an exception.
	 */
	public static <T> T checkNotNull(T reference, Object errorMessage) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(errorMessage));
		}
		return reference;
	}

	/**
	 * Rejects null and zero-length strings alike; a string of only spaces passes.
	 */
	public static String checkNotEmpty(String string) {
		if (string == null || string.isEmpty()) {
			throw new IllegalArgumentException("Given String is empty or null");
		}
		return string;
	}

	public static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	public static void checkArgument(boolean expression, Object errorMessage) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}

	public static void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}

	public static void checkState(boolean expression, Object errorMessage) {
		if (!expression) {
			throw new IllegalStateException(String.valueOf(errorMessage));
		}
	}

	/**
	 * Compares the main looper with the calling thread's looper; a thread without a looper gets
	 * null from myLooper and passes the check.
	 */
	public static void checkNotMainThread() {
		if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
			throw new IllegalStateException("Must not be called on the main application thread");
		}
	}

	/**
	 * Accepts 0 to size-1: with size 3, index 2 is returned and index 3 throws; with size 0, every
	 * index throws.
	 */
	public static int checkElementIndex(int index, int size, String desc) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + ")");
		}
		return index;
	}

	/**
	 * Checks a half-open range where start may equal end and end may equal size: for size 3, [3,
	 * 3) passes, but [2, 4) and [2, 1) throw.
	 */
	public static void checkPositionIndexes(int start, int end, int size) {
		if (start < 0 || end < start || end > size) {
			throw new IndexOutOfBoundsException("[" + start + ", " + end + ") is not within [0, " + size + "]");
		}
	}
}
