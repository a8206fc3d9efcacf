package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.AdIdFlags;

public final class o00OO0OO implements o0OoOoOo {
  /**
   * One shared instance; the constructor is private.
   */
  public static final o00OO0OO OooO00o = new o00OO0OO();

  private o00OO0OO() {
  }

  @Override
  public final Object zza() {
    o0O000o0<Long> flag = o0O00.OooO0OO;
    // Each call asks m2 for its value again.
    return AdIdFlags.adIdCacheTime();
  }
}
