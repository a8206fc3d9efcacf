/*
 * Holds the supported version number and a private array of valid versions.
 */
package app.binder;

public final class IntConstants {
	public final static int SUPPORTED_VERSION = 2;

	private final static int[] VALID_VERSIONS = {
		1,
		2
	};
}
