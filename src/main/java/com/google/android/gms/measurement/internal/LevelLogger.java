package com.google.android.gms.measurement.internal;

/**
 * Fixes one level and two flags so callers supply only a message and up to three arguments. Unused
 * argument slots are always passed as null.
 */
public final class LevelLogger {
    final MeasurementLogger OooO0Oo;
    private final int OooO00o;
    private final boolean OooO0O0;
    private final boolean OooO0OO;

    LevelLogger(MeasurementLogger logger, int level, boolean fallbackEnabled, boolean forceLog) {
        this.OooO0Oo = logger;
        this.OooO00o = level;
        this.OooO0O0 = fallbackEnabled;
        this.OooO0OO = forceLog;
    }

    public final void OooO00o(String str) {
        this.OooO0Oo.Oooo000(this.OooO00o, this.OooO0O0, this.OooO0OO, str, null, null, null);
    }

    public final void OooO0O0(String str, Object obj) {
        this.OooO0Oo.Oooo000(this.OooO00o, this.OooO0O0, this.OooO0OO, str, obj, null, null);
    }

    public final void OooO0OO(String str, Object obj, Object obj2) {
        this.OooO0Oo.Oooo000(this.OooO00o, this.OooO0O0, this.OooO0OO, str, obj, obj2, null);
    }

    public final void OooO0Oo(String str, Object obj, Object obj2, Object obj3) {
        this.OooO0Oo.Oooo000(this.OooO00o, this.OooO0O0, this.OooO0OO, str, obj, obj2, obj3);
    }
}
