package com.google.android.gms.measurement.internal;

/**
 * Fixes one level and two flags so callers supply only a message and up to three arguments. Unused
 * argument slots are always passed as null.
 */
public final class LevelLogger {
    final MeasurementLogger logger;
    private final int level;
    private final boolean noLogcat;
    private final boolean noStore;

    LevelLogger(MeasurementLogger logger, int level, boolean fallbackEnabled, boolean forceLog) {
        this.logger = logger;
        this.level = level;
        this.noLogcat = fallbackEnabled;
        this.noStore = forceLog;
    }

    public final void log(String str) {
        this.logger.log(this.level, this.noLogcat, this.noStore, str, null, null, null);
    }

    public final void log(String str, Object obj) {
        this.logger.log(this.level, this.noLogcat, this.noStore, str, obj, null, null);
    }

    public final void log(String str, Object obj, Object obj2) {
        this.logger.log(this.level, this.noLogcat, this.noStore, str, obj, obj2, null);
    }

    public final void log(String str, Object obj, Object obj2, Object obj3) {
        this.logger.log(this.level, this.noLogcat, this.noStore, str, obj, obj2, obj3);
    }
}
