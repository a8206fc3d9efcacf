/*
 * Delayed task for the upload alarm: when it runs, it cancels the alarm, logs, and starts an
 * upload on the alarm's engine.
 */
package com.google.android.gms.measurement.internal;

final class UploadAlarmTask extends DelayedTask {
  final UploadAlarm alarm;

  @Override
  public final void execute() {
    this.alarm.cancel();
    this.alarm.host.getLogger().debug().log("Starting upload from DelayedRunnable");
    this.alarm.engine.upload();
  }

  UploadAlarmTask(UploadAlarm alarm, HostServices services) {
    super(services);
    this.alarm = alarm;
  }
}
