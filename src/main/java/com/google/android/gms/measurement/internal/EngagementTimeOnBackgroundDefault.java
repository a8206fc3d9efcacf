package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.WorkerAndEngagementFlags;

/**
 * Supplies the default for ENGAGEMENT_TIME_ON_BACKGROUND through one shared instance; the private
 * constructor keeps INSTANCE the only one.
 */
public final class EngagementTimeOnBackgroundDefault implements ValueSupplier {
  public static final EngagementTimeOnBackgroundDefault INSTANCE = new EngagementTimeOnBackgroundDefault();

  private EngagementTimeOnBackgroundDefault() {
  }

  @Override
  public final Object get() {
    // Delegates straight to WorkerAndEngagementFlags.engagementTimeOnBackground() and returns its value as Object.
    return WorkerAndEngagementFlags.engagementTimeOnBackground();
  }
}
