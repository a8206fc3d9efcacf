/*
 * Binds a level and two suppression switches to a MeasurementLogger, so callers pass only a format
 * and up to three arguments. Each overload forwards to the logger's single log method and fills
 * the unused argument slots with null.
 */
package com.google.android.gms.measurement.internal;

public final class LevelLogger {
    final MeasurementLogger logger;
    private final int level;
    /**
     * noLogcat and noStore are passed through unchanged; the logger decides their effect.
     */
    private final boolean noLogcat;
    private final boolean noStore;

    LevelLogger(MeasurementLogger logger, int level, boolean noLogcat, boolean noStore) {
        this.logger = logger;
        this.level = level;
        this.noLogcat = noLogcat;
        this.noStore = noStore;
    }

    public final void log(String format) {
        this.logger.log(this.level, this.noLogcat, this.noStore, format, null, null, null);
    }

    public final void log(String format, Object arg1) {
        this.logger.log(this.level, this.noLogcat, this.noStore, format, arg1, null, null);
    }

    public final void log(String format, Object arg1, Object arg2) {
        this.logger.log(this.level, this.noLogcat, this.noStore, format, arg1, arg2, null);
    }

    public final void log(String format, Object arg1, Object arg2, Object arg3) {
        this.logger.log(this.level, this.noLogcat, this.noStore, format, arg1, arg2, arg3);
    }
}
