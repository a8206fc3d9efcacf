package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.WorkerAndEngagementFlags;

public final class o00OOO0 implements o0OoOoOo {
  /**
   * Shared singleton; no other instances can be built.
   */
  public static final o00OOO0 OooO00o = new o00OOO0();

  private o00OOO0() {
  }

  @Override
  public final Object zza() {
    o0O000o0<Long> flag = o0O00.OooO0OO;
    // Delegates straight to l3 and returns its value as Object.
    return WorkerAndEngagementFlags.engagementTimeOnBackground();
  }
}
