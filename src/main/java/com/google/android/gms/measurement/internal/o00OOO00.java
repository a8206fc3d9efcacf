package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.WorkerAndEngagementFlags;

public final class o00OOO00 implements o0OoOoOo {
  /**
   * Shared singleton with a private constructor.
   */
  public static final o00OOO00 OooO00o = new o00OOO00();

  private o00OOO00() {
  }

  @Override
  public final Object zza() {
    o0O000o0<Long> flag = o0O00.OooO0OO;
    // Each call asks l3 for its value again; nothing is stored here.
    return WorkerAndEngagementFlags.releaseOnIdle();
  }
}
