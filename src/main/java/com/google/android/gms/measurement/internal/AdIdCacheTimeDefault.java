/*
 * A shared ValueSupplier singleton that supplies the default ad id cache time from AdIdFlags,
 * boxed as an Object for callers of get.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.AdIdFlags;

public final class AdIdCacheTimeDefault implements ValueSupplier {
  public static final AdIdCacheTimeDefault INSTANCE = new AdIdCacheTimeDefault();

  private AdIdCacheTimeDefault() {
  }

  @Override
  public final Object get() {
    // Each call asks AdIdFlags.adIdCacheTime() for its value again.
    return AdIdFlags.adIdCacheTime();
  }
}
