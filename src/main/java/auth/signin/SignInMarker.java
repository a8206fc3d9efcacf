package auth.signin;

import signinapi.ApiOptionsMarker;

/**
 * Declares no members beyond implementing ApiOptionsMarker.
 */
public final class SignInMarker implements ApiOptionsMarker {
}
