/*
 * Declares a client that accepts sign-in callbacks and can be told to connect.
 */
package app.signin;

import app.api.Api;

import signin.internal.ISignInCallbacks;

public interface SignInClient extends Api.AnyClient
{
    void setCallbacks(ISignInCallbacks callbacks);

    void connect();
}
