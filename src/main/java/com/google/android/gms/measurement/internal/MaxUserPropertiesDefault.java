package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.UserPropertyFlags;

public final class MaxUserPropertiesDefault implements ValueSupplier {
  /**
   * Single shared instance; the private constructor prevents others.
   */
  public static final MaxUserPropertiesDefault INSTANCE = new MaxUserPropertiesDefault();

  private MaxUserPropertiesDefault() {
  }

  @Override
  public final Object get() {
    // The current UserPropertyFlags.maxUserProperties() value is returned as a plain Object.
    return UserPropertyFlags.maxUserProperties();
  }
}
