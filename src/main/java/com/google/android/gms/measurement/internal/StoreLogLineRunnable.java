package com.google.android.gms.measurement.internal;

import android.util.Log;

final class StoreLogLineRunnable implements Runnable {
    final String format;
    final Object arg1;
    final Object arg2;
    final Object arg3;
    final MeasurementLogger logger;
    final int level;

    StoreLogLineRunnable(MeasurementLogger logger, int level, String format, Object arg1, Object arg2, Object arg3) {
        this.logger = logger;
        this.level = level;
        this.format = format;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        EnginePreferences prefs = this.logger.host.getPreferences();
        if (prefs.isReady()) {
            if (MeasurementLogger.getClientType(this.logger) == '\u0000') {
                if (this.logger.host.getConfig().isClientLibrary()) {
                    this.logger.host.getStartupMarker();
                    MeasurementLogger.setClientType(this.logger, 'C');
                } else {
                    this.logger.host.getStartupMarker();
                    MeasurementLogger.setClientType(this.logger, 'c');
                }
            }
            if (MeasurementLogger.getVersion(this.logger) < 0) {
                this.logger.host.getConfig().getVersion();
                MeasurementLogger.setVersion(this.logger, 43042L);
            }
            // One character per log level, indexed by the level
            String format = "01VDIWEA?";
            char levelChar = format.charAt(this.level);
            char clientChar = MeasurementLogger.getClientType(this.logger);
            long clientVersion = MeasurementLogger.getVersion(this.logger);
            format = MeasurementLogger.format(true, this.format, this.arg1, this.arg2, this.arg3);
            String line = new StringBuilder((String.valueOf(format).length() + 24)).append("2").append(levelChar).append(clientChar).append(clientVersion).append(":").append(format).toString();
            if (line.length() > 1024) {
                line = line.substring(0, 1024);
            }
            LogSamplePreference healthMonitor = prefs.healthMonitor;
            if (healthMonitor != null) {
                healthMonitor.add(line, 1L);
                return;
            }
            return;
        }
        Log.println(Log.ERROR, this.logger.getTag(), "Persisted config not initialized. Not logging error/warn");
    }
}
