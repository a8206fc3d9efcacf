package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

/**
 * Returns the lookup result for the key as the callable's value, but only after the initialization
 * check passes.
 */
final class StringLookupCallable implements Callable {
    final ServiceBinder service;
    final String key;

    @Override
    public final Object call() {
        ServiceBinder.getService(this.service).checkInitialized();
        return ServiceBinder.getService(this.service).getLookup().lookup(this.key);
    }

    StringLookupCallable(ServiceBinder serviceBinder, String s) {
        this.service = serviceBinder;
        this.key = s;
    }
}
