package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConsentFlags;

public final class ConsentCheckBeforeStoreDefault implements ValueSupplier {
  /**
   * One shared instance; the constructor is private.
   */
  public static final ConsentCheckBeforeStoreDefault INSTANCE = new ConsentCheckBeforeStoreDefault();

  private ConsentCheckBeforeStoreDefault() {
  }

  @Override
  public final Object get() {
    // Delegates straight to ConsentFlags.consentCheckBeforeStore() and returns its value as Object.
    return ConsentFlags.consentCheckBeforeStore();
  }
}
