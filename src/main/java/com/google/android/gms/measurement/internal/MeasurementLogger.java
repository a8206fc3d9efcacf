package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * The engine's logger. Each level getter gives a facade bound to that level. Lines go to logcat
 * under the tag "FA"; warnings and errors are also kept in the preferences (StoreLogLineRunnable).
 */
public final class MeasurementLogger extends HostServicesDelegate {
    private final LevelLogger error = new LevelLogger(this, Log.ERROR, false, false);
    private final LevelLogger storedError = new LevelLogger(this, Log.ERROR, true, false);
    private final LevelLogger warn = new LevelLogger(this, Log.WARN, false, false);
    private final LevelLogger storedWarn = new LevelLogger(this, Log.WARN, true, false);
    private final LevelLogger info = new LevelLogger(this, Log.INFO, false, true);
    private final LevelLogger debug = new LevelLogger(this, Log.DEBUG, false, true);
    private final LevelLogger verbose = new LevelLogger(this, Log.VERBOSE, false, true);
    private char clientType = '\u0000';
    private long version = -1L;

    MeasurementLogger(MeasurementHost host) {
        super(host);
    }

    public final LevelLogger error() {
        return this.error;
    }

    /** Errors that are kept but not printed. */
    public final LevelLogger storedError() {
        return this.storedError;
    }

    public final LevelLogger warn() {
        return this.warn;
    }

    /** Warnings that are kept but not printed. */
    public final LevelLogger storedWarn() {
        return this.storedWarn;
    }

    public final LevelLogger info() {
        return this.info;
    }

    public final LevelLogger debug() {
        return this.debug;
    }

    public final LevelLogger verbose() {
        return this.verbose;
    }

    public final String getTag() {
        return "FA";
    }

    /**
     * Prints the line unless told not to, and hands warnings and errors to the preferences store
     * on the worker thread unless told not to.
     */
    final void log(int level, boolean noLogcat, boolean noStore, String format, Object arg1, Object arg2, Object arg3) {
        if (!noLogcat && Log.isLoggable(getTag(), level)) {
            Log.println(level, getTag(), format(false, format, arg1, arg2, arg3));
        }
        Scheduler scheduler = host.scheduler;
        if (!noStore && level >= Log.WARN && scheduler != null) {
            scheduler.runOnWorker(new StoreLogLineRunnable(this, level, format, arg1, arg2, arg3));
        }
    }

    static char getClientType(MeasurementLogger logger) {
        return logger.clientType;
    }

    static void setClientType(MeasurementLogger logger, char client) {
        logger.clientType = client;
    }

    static long getVersion(MeasurementLogger logger) {
        return logger.version;
    }

    static void setVersion(MeasurementLogger logger, long version) {
        logger.version = version;
    }

    static SafeLogValue safe(String value) {
        return value == null ? null : new SafeLogValue(value);
    }

    /**
     * The message, then ": " and the arguments joined by ", ". Safe strings print as their value;
     * for the stored copy (safe) a throwable prints only its class.
     */
    static String format(boolean safe, String format, Object arg1, Object arg2, Object arg3) {
        StringBuilder sb = new StringBuilder(format == null ? "" : format);
        String separator = ": ";
        for (Object arg : new Object[]{arg1, arg2, arg3}) {
            if (arg == null) {
                continue;
            }
            sb.append(separator);
            separator = ", ";
            if (arg instanceof SafeLogValue) {
                sb.append(SafeLogValue.valueOf((SafeLogValue) arg));
            } else if (arg instanceof Throwable && safe) {
                sb.append(arg.getClass().getName());
            } else {
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
