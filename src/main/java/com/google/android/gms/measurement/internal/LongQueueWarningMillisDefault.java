/*
 * Supplies a ValueSupplier default by reading ServiceClientFlags.longQueueWarningMillis() again on
 * every get call.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ServiceClientFlags;

public final class LongQueueWarningMillisDefault implements ValueSupplier {
  /**
   * The only instance; the private constructor keeps others from being made.
   */
  public static final LongQueueWarningMillisDefault INSTANCE = new LongQueueWarningMillisDefault();

  private LongQueueWarningMillisDefault() {
  }

  @Override
  public final Object get() {
    // Returns ServiceClientFlags.longQueueWarningMillis()'s value as a plain Object on every call.
    return ServiceClientFlags.longQueueWarningMillis();
  }
}
