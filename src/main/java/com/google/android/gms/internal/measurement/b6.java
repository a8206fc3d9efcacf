package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

/** A named value that is read from its source when it is asked for. */
public final class b6 {
    final String name;
    final Callable<?> source;

    public b6(String name, Callable<?> source) {
        this.name = name;
        this.source = source;
    }
}
