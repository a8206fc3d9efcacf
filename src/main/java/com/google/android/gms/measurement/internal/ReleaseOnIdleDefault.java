package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.WorkerAndEngagementFlags;

public final class ReleaseOnIdleDefault implements ValueSupplier {
  /**
   * Shared singleton with a private constructor.
   */
  public static final ReleaseOnIdleDefault INSTANCE = new ReleaseOnIdleDefault();

  private ReleaseOnIdleDefault() {
  }

  @Override
  public final Object get() {
    // Each call asks WorkerAndEngagementFlags.releaseOnIdle() for its value again; nothing is stored here.
    return WorkerAndEngagementFlags.releaseOnIdle();
  }
}
