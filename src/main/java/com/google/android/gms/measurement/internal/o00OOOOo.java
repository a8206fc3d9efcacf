package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ServiceClientFlags;

public final class o00OOOOo implements o0OoOoOo {
  /**
   * One shared instance; the constructor is private.
   */
  public static final o00OOOOo OooO00o = new o00OOOOo();

  private o00OOOOo() {
  }

  @Override
  public final Object zza() {
    o0O000o0<Long> flag = o0O00.OooO0OO;
    // Returns y2's value as a plain Object on every call.
    return ServiceClientFlags.longQueueWarningMillis();
  }
}
