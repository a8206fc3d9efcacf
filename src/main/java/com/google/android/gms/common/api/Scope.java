package com.google.android.gms.common.api;

import app.binder.Preconditions;

/**
 * An OAuth 2.0 scope a client asks for. Two scopes with the same URI are equal, so sets of
 * scopes hold each once.
 */
public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = Preconditions.checkNotEmpty(scopeUri);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && scopeUri.equals(((Scope) other).scopeUri);
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
