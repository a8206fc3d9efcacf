package com.google.android.gms.measurement.internal;

/**
 * Delayed task that triggers an upload once its delay runs out.
 */
final class UploadAlarmTask extends DelayedTask {
  final UploadAlarm OooO0o0;

  @Override
  public final void OooO0OO() {
    this.OooO0o0.OooOOO0();
    this.OooO0o0.host.getLogger().debug().log("Starting upload from DelayedRunnable");
    // The log line is written before the upload starts.
    this.OooO0o0.OooO0O0.OooOoOO();
  }

  UploadAlarmTask(UploadAlarm eventUpload, HostServices task) {
    super(task);
    this.OooO0o0 = eventUpload;
  }
}
