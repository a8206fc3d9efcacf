package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The settings a client is built with (ClientSettings): the scopes it needs.
 */
public final class ClientSettings {
    private final Set<Scope> requiredScopes;

    public ClientSettings(Set<Scope> requiredScopes) {
        this.requiredScopes = requiredScopes == null ? Collections.<Scope>emptySet()
                : Collections.unmodifiableSet(new HashSet<>(requiredScopes));
    }

    /** The scopes the client needs. */
    public Set<Scope> getRequiredScopes() {
        return requiredScopes;
    }
}
