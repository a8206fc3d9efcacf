package com.google.android.gms.measurement.internal;

import android.util.Log;

final class StoreLogLineRunnable implements Runnable {
    final String OooOO0O;
    final Object OooOO0o;
    final Object OooOOO0;
    final Object OooOOO;
    final MeasurementLogger OooOOOO;
    final int OooOO0;

    StoreLogLineRunnable(MeasurementLogger logger, int levelIndex, String format, Object arg1, Object arg2, Object arg3) {
        this.OooOOOO = logger;
        this.OooOO0 = levelIndex;
        this.OooOO0O = format;
        this.OooOO0o = arg1;
        this.OooOOO0 = arg2;
        this.OooOOO = arg3;
    }

    @Override
    public final void run() {
        EnginePreferences persistedConfig = this.OooOOOO.OooO00o.Oooo000();
        if (persistedConfig.OooOOO()) {
            if (MeasurementLogger.OooOOOO(this.OooOOOO) == '\u0000') {
                if (this.OooOOOO.OooO00o.OooOoO().Oooo00o()) {
                    MeasurementLogger logger = this.OooOOOO;
                    this.OooOOOO.OooO00o.OooO0o();
                    MeasurementLogger.OooOooo(logger, 'C');
                } else {
                    MeasurementLogger logger = this.OooOOOO;
                    this.OooOOOO.OooO00o.OooO0o();
                    MeasurementLogger.OooOooo(logger, 'c');
                }
            }
            if (MeasurementLogger.OooOOOo(this.OooOOOO) < 0) {
                MeasurementLogger logger = this.OooOOOO;
                this.OooOOOO.OooO00o.OooOoO().OooOOo0();
                MeasurementLogger.OooOooO(logger, 43042L);
            }
            // One character per log level, indexed by the level
            String format = "01VDIWEA?";
            char charAt = format.charAt(this.OooOO0);
            char clientChar = MeasurementLogger.OooOOOO(this.OooOOOO);
            long clientVersion = MeasurementLogger.OooOOOo(this.OooOOOO);
            format = MeasurementLogger.OooOoOO(true, this.OooOO0O, this.OooOO0o, this.OooOOO0, this.OooOOO);
            String stringBuilder = new StringBuilder((String.valueOf(format).length() + 24)).append("2").append(charAt).append(clientChar).append(clientVersion).append(":").append(format).toString();
            if (stringBuilder.length() > 1024) {
                stringBuilder = stringBuilder.substring(0, 1024);
            }
            LogSamplePreference logSink = persistedConfig.OooO0Oo;
            if (logSink != null) {
                logSink.OooO0O0(stringBuilder, 1L);
                return;
            }
            return;
        }
        Log.println(6, this.OooOOOO.OooOoo(), "Persisted config not initialized. Not logging error/warn");
    }
}
