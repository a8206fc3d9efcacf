package com.google.android.gms.measurement.internal;

/**
 * A supplier of a single value. The singleton classes here return their result from get.
 */
interface ValueSupplier<V> {
    V get();
}
