package com.google.android.gms.common.internal;

/**
 * The log tag of a logger, checked once: Android refuses tags longer than 23 characters.
 */
public final class GmsLogger {
    private final String tag;

    public GmsLogger(String tag) {
        app.binder.Preconditions.checkArgument(tag != null && tag.length() <= 23,
                "tag must not be null and at most 23 characters");
        this.tag = tag;
    }
}
