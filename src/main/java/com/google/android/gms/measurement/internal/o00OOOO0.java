package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ServiceClientFlags;

public final class o00OOOO0 implements o0OoOoOo {
  /**
   * Shared singleton; no other instances can be built.
   */
  public static final o00OOOO0 OooO00o = new o00OOOO0();

  private o00OOOO0() {
  }

  @Override
  public final Object zza() {
    o0O000o0<Long> flag = o0O00.OooO0OO;
    // Each call asks y2 for its value again; nothing is stored here.
    return ServiceClientFlags.idleDisconnectMillis();
  }
}
