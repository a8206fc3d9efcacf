package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.UserPropertyFlags;

public final class o00OO implements o0OoOoOo {
  /**
   * Single shared instance; the private constructor prevents others.
   */
  public static final o00OO OooO00o = new o00OO();

  private o00OO() {
  }

  @Override
  public final Object zza() {
    o0O000o0<Long> flag = o0O00.OooO0OO;
    // The current q4 value is returned as a plain Object.
    return UserPropertyFlags.maxUserProperties();
  }
}
