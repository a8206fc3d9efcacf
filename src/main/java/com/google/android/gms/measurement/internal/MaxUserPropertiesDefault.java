package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q4;

public final class MaxUserPropertiesDefault implements ValueSupplier {
  /**
   * Single shared instance; the private constructor prevents others.
   */
  public static final MaxUserPropertiesDefault OooO00o = new MaxUserPropertiesDefault();

  private MaxUserPropertiesDefault() {
  }

  @Override
  public final Object zza() {
    Flag<Long> flag = Flags.OooO0OO;
    // The current q4 value is returned as a plain Object.
    return q4.OooO0OO();
  }
}
