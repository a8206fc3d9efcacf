package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

/**
 * Returns the lookup result for the key as the callable's value, but only after the initialization
 * check passes.
 */
final class StringLookupCallable implements Callable {
    final oO000OOo service;
    final String key;

    @Override
    public final Object call() {
        oO000OOo.o00Oo0(this.service).OooO00o();
        return oO000OOo.o00Oo0(this.service).getLookup().lookup(this.key);
    }

    StringLookupCallable(oO000OOo serviceBinder, String s) {
        this.service = serviceBinder;
        this.key = s;
    }
}
