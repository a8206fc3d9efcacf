package credentials.service;

import common.Marker;

/**
 * Declares no members and only implements Marker.
 */
public final class CredentialsServiceImpl implements Marker {
}
