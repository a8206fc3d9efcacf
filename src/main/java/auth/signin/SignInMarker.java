package auth.signin;

import app.api.Api;

/**
 * Declares no members beyond implementing Api.ApiOptions.
 */
public final class SignInMarker implements Api.ApiOptions {
}
