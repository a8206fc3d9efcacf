package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
final class o0OOooO0 extends android.util.LruCache {
    final o0OO0oO0 OooO;

    o0OOooO0(o0OO0oO0 owner, int i) {
        super(20);
        this.OooO = owner;
    }

    @Override
    protected final Object create(Object obj) {
        String str = (String) obj;
        // The key is cast to String and checked as not empty before OooOOO receives it.
        Preconditions.checkNotEmpty(str);
        return o0OO0oO0.OooOOO(this.OooO, str);
    }
}
