package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * The engine's logger. Each level getter gives a facade bound to that level. Lines go to logcat
 * under the tag "FA"; warnings and errors are also kept in the preferences (StoreLogLineRunnable).
 */
public final class MeasurementLogger extends HostServicesDelegate {
    private final LevelLogger OooO0O0 = new LevelLogger(this, 6, false, false);
    private final LevelLogger OooO0OO = new LevelLogger(this, 6, true, false);
    private final LevelLogger OooO0Oo = new LevelLogger(this, 5, false, false);
    private final LevelLogger OooO0o0 = new LevelLogger(this, 5, true, false);
    private final LevelLogger OooO0o = new LevelLogger(this, 4, false, true);
    private final LevelLogger OooO0oO = new LevelLogger(this, 3, false, true);
    private final LevelLogger OooO0oo = new LevelLogger(this, 2, false, true);
    private char OooO = '\u0000';
    private long OooOO0 = -1L;

    MeasurementLogger(MeasurementHost host) {
        super(host);
    }

    public final LevelLogger OooOOo() {
        return this.OooO0O0;
    }

    /** Errors that are kept but not printed. */
    public final LevelLogger OooOo00() {
        return this.OooO0OO;
    }

    public final LevelLogger OooOo0o() {
        return this.OooO0Oo;
    }

    /** Warnings that are kept but not printed. */
    public final LevelLogger OooOoO0() {
        return this.OooO0o0;
    }

    public final LevelLogger OooOOo0() {
        return this.OooO0o;
    }

    public final LevelLogger OooOo0O() {
        return this.OooO0oO;
    }

    public final LevelLogger OooOo() {
        return this.OooO0oo;
    }

    public final String OooOoo() {
        return "FA";
    }

    /**
     * Prints the line unless told not to, and hands warnings and errors to the preferences store
     * on the worker thread unless told not to.
     */
    final void Oooo000(int level, boolean noLogcat, boolean noStore, String format, Object arg1, Object arg2, Object arg3) {
        if (!noLogcat && Log.isLoggable(OooOoo(), level)) {
            Log.println(level, OooOoo(), OooOoOO(false, format, arg1, arg2, arg3));
        }
        Scheduler scheduler = OooO00o.OooO0oO;
        if (!noStore && level >= 5 && scheduler != null) {
            scheduler.OooOoO(new StoreLogLineRunnable(this, level, format, arg1, arg2, arg3));
        }
    }

    static char OooOOOO(MeasurementLogger logger) {
        return logger.OooO;
    }

    static void OooOooo(MeasurementLogger logger, char client) {
        logger.OooO = client;
    }

    static long OooOOOo(MeasurementLogger logger) {
        return logger.OooOO0;
    }

    static void OooOooO(MeasurementLogger logger, long version) {
        logger.OooOO0 = version;
    }

    static SafeLogValue OooOoO(String value) {
        return value == null ? null : new SafeLogValue(value);
    }

    /**
     * The message, then ": " and the arguments joined by ", ". Safe strings print as their value;
     * for the stored copy (safe) a throwable prints only its class.
     */
    static String OooOoOO(boolean safe, String format, Object arg1, Object arg2, Object arg3) {
        StringBuilder sb = new StringBuilder(format == null ? "" : format);
        String separator = ": ";
        for (Object arg : new Object[]{arg1, arg2, arg3}) {
            if (arg == null) {
                continue;
            }
            sb.append(separator);
            separator = ", ";
            if (arg instanceof SafeLogValue) {
                sb.append(SafeLogValue.OooO00o((SafeLogValue) arg));
            } else if (arg instanceof Throwable && safe) {
                sb.append(arg.getClass().getName());
            } else {
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
