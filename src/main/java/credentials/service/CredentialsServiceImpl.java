/*
 * Declares an empty final class that only implements the Marker interface.
 */
package credentials.service;

import signin.shared.Marker;

public final class CredentialsServiceImpl implements Marker {
}
