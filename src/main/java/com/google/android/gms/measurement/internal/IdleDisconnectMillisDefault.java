package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ServiceClientFlags;

public final class IdleDisconnectMillisDefault implements ValueSupplier {
  /**
   * Shared singleton; no other instances can be built.
   */
  public static final IdleDisconnectMillisDefault INSTANCE = new IdleDisconnectMillisDefault();

  private IdleDisconnectMillisDefault() {
  }

  @Override
  public final Object get() {
    // Each call asks ServiceClientFlags.idleDisconnectMillis() for its value again; nothing is stored here.
    return ServiceClientFlags.idleDisconnectMillis();
  }
}
