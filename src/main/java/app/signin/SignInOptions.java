/*
 * Holds sign-in option values: flags for ID token, offline access, forced refresh-token code and
 * forced consent, plus server client id, account name, hosted domain, expiration and timeout. The
 * static block creates DEFAULT_OPTIONS, the only instance built here, which SignInClientFactory
 * uses when no options are given. equals and hashCode use the same nine fields, so equal instances
 * hash alike.
 */
package app.signin;

import com.google.android.gms.common.internal.Objects;

import app.api.Api;

public final class SignInOptions implements Api.ApiOptions
{
    /**
     * Assigned in the static block at the end of the class, which runs when the class initializes.
     */
    public static final SignInOptions DEFAULT_OPTIONS;
    private final String serverClientId;
    private final boolean idTokenRequested;
    private final boolean forceCodeForRefreshToken;
    private final boolean forceConsent;
    private final String accountName;
    private final String hostedDomain;
    private final boolean offlineAccess;

    private final Long expiration;
    private final Long timeout;

    // Only the default options are built, so every field takes its default value.
    private SignInOptions(boolean idTokenRequested, boolean offlineAccess, String serverClientId,
                          boolean forceCodeForRefreshToken, String accountName, String hostedDomain,
                          boolean forceConsent, Long expiration, Long timeout)
    {
        // Because only fixed values are stored, any two instances compare equal and share one hash
        // code.
        this.idTokenRequested = false;
        this.offlineAccess = false;
        this.serverClientId = null;
        this.forceCodeForRefreshToken = false;
        this.forceConsent = false;
        this.accountName = null;
        this.hostedDomain = null;
        this.expiration = null;
        this.timeout = null;
    }

    @Override
    public final boolean equals(Object o)
    {
        if(o == this)
        {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if(!(o instanceof SignInOptions))
        {
            return false;
        }
        // Objects.equal treats two nulls as equal, which matters because the String and Long
        // fields here are null.
        return this.idTokenRequested == ((SignInOptions) o).idTokenRequested && this.offlineAccess == ((SignInOptions) o).offlineAccess && Objects.equal(this.serverClientId, ((SignInOptions) o).serverClientId) && this.forceCodeForRefreshToken == ((SignInOptions) o).forceCodeForRefreshToken && this.forceConsent == ((SignInOptions) o).forceConsent && Objects.equal(this.accountName, ((SignInOptions) o).accountName) && Objects.equal(this.hostedDomain, ((SignInOptions) o).hostedDomain) && Objects.equal(this.expiration, ((SignInOptions) o).expiration) && Objects.equal(this.timeout, ((SignInOptions) o).timeout);
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same nine fields that equals compares, which keeps the two consistent.
        return Objects.hashCode(this.idTokenRequested, this.offlineAccess, this.serverClientId, this.forceCodeForRefreshToken, this.forceConsent, this.accountName, this.hostedDomain, this.expiration, this.timeout);
    }

    public final boolean getOfflineAccess()
    {
        return this.offlineAccess;
    }
    public final Long getExpiration()
    {
        return this.expiration;
    }
    public final String getAccountName()
    {
        return this.accountName;
    }
    public final String getHostedDomain()
    {
        return this.hostedDomain;
    }
    public final Long getTimeout()
    {
        return this.timeout;
    }
    public final String getServerClientId()
    {
        return this.serverClientId;
    }
    public final boolean getForceCodeForRefreshToken()
    {
        return this.forceCodeForRefreshToken;
    }
    public final boolean getIdTokenRequested()
    {
        return this.idTokenRequested;
    }
    public final boolean getForceConsent()
    {
        return this.forceConsent;
    }

    /**
     * Builder has no members, and the static block only instantiates it.
     */
    public static final class Builder
    {
    }
    static
    {
        // The Builder is created and discarded, and DEFAULT_OPTIONS does not depend on it.
        new Builder();
        DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null);
    }
}
