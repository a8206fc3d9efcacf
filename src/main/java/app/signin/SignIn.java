/*
 * Defines two Api descriptors, each paired with its own client key and builder. The public
 * SignIn.API builds a SignInClientImpl through SignInClientFactory. The internal one uses
 * UnsupportedClientFactory, so building a client for it throws.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import app.api.Api;

import signin.internal.SignInClientImpl;

public final class SignIn
{
    private static final Api.ClientKey<SignInClientImpl> CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.ClientKey<SignInClientImpl> INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER = new SignInClientFactory();
    private static final Api.ClientBuilder<SignInClientImpl, Api.ApiOptions> INTERNAL_CLIENT_BUILDER = new UnsupportedClientFactory();
    private static final Scope profileScope = new Scope("profile");
    private static final Scope emailScope = new Scope("email");
    public static final Api<SignInOptions> api = new Api<SignInOptions>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
    private static final Api<Api.ApiOptions> internalApi = new Api<Api.ApiOptions>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}
