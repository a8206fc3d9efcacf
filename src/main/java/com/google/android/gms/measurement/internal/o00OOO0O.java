package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConsentFlags;

public final class o00OOO0O implements o0OoOoOo {
  /**
   * One shared instance; the constructor is private.
   */
  public static final o00OOO0O OooO00o = new o00OOO0O();

  private o00OOO0O() {
  }

  @Override
  public final Object zza() {
    o0O000o0<Long> flag = o0O00.OooO0OO;
    // Delegates straight to w4 and returns its value as Object.
    return ConsentFlags.consentCheckBeforeStore();
  }
}
