package com.google.android.gms.measurement.internal;

import android.util.Log;

final class o0O00oO0 implements Runnable {
    final String OooOO0O;
    final Object OooOO0o;
    final Object OooOOO0;
    final Object OooOOO;
    final o0O0oo0o OooOOOO;
    final int OooOO0;

    o0O00oO0(o0O0oo0o logger, int levelIndex, String format, Object arg1, Object arg2, Object arg3) {
        this.OooOOOO = logger;
        this.OooOO0 = levelIndex;
        this.OooOO0O = format;
        this.OooOO0o = arg1;
        this.OooOOO0 = arg2;
        this.OooOOO = arg3;
    }

    @Override
    public final void run() {
        o0OO000o persistedConfig = this.OooOOOO.OooO00o.Oooo000();
        if (persistedConfig.OooOOO()) {
            if (o0O0oo0o.OooOOOO(this.OooOOOO) == '\u0000') {
                if (this.OooOOOO.OooO00o.OooOoO().Oooo00o()) {
                    o0O0oo0o logger = this.OooOOOO;
                    this.OooOOOO.OooO00o.OooO0o();
                    o0O0oo0o.OooOooo(logger, 'C');
                } else {
                    o0O0oo0o logger = this.OooOOOO;
                    this.OooOOOO.OooO00o.OooO0o();
                    o0O0oo0o.OooOooo(logger, 'c');
                }
            }
            if (o0O0oo0o.OooOOOo(this.OooOOOO) < 0) {
                o0O0oo0o logger = this.OooOOOO;
                this.OooOOOO.OooO00o.OooOoO().OooOOo0();
                o0O0oo0o.OooOooO(logger, 43042L);
            }
            // One character per log level, indexed by the level
            String format = "01VDIWEA?";
            char charAt = format.charAt(this.OooOO0);
            char clientChar = o0O0oo0o.OooOOOO(this.OooOOOO);
            long clientVersion = o0O0oo0o.OooOOOo(this.OooOOOO);
            format = o0O0oo0o.OooOoOO(true, this.OooOO0O, this.OooOO0o, this.OooOOO0, this.OooOOO);
            String stringBuilder = new StringBuilder((String.valueOf(format).length() + 24)).append("2").append(charAt).append(clientChar).append(clientVersion).append(":").append(format).toString();
            if (stringBuilder.length() > 1024) {
                stringBuilder = stringBuilder.substring(0, 1024);
            }
            o0O0oo00 logSink = persistedConfig.OooO0Oo;
            if (logSink != null) {
                logSink.OooO0O0(stringBuilder, 1L);
                return;
            }
            return;
        }
        Log.println(6, this.OooOOOO.OooOoo(), "Persisted config not initialized. Not logging error/warn");
    }
}
