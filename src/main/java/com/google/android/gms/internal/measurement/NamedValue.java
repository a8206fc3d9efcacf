package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

/** A named value that is read from its source when it is asked for. */
public final class NamedValue {
    final String name;
    final Callable<?> source;

    public NamedValue(String name, Callable<?> source) {
        this.name = name;
        this.source = source;
    }
}
