package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * The engine's logger. Each level getter gives a facade bound to that level. Lines go to logcat
 * under the tag "FA"; warnings and errors are also kept in the preferences (o0O00oO0).
 */
public final class o0O0oo0o extends ooOOOOoo {
    private final o0O0O0O OooO0O0 = new o0O0O0O(this, 6, false, false);
    private final o0O0O0O OooO0OO = new o0O0O0O(this, 6, true, false);
    private final o0O0O0O OooO0Oo = new o0O0O0O(this, 5, false, false);
    private final o0O0O0O OooO0o0 = new o0O0O0O(this, 5, true, false);
    private final o0O0O0O OooO0o = new o0O0O0O(this, 4, false, true);
    private final o0O0O0O OooO0oO = new o0O0O0O(this, 3, false, true);
    private final o0O0O0O OooO0oo = new o0O0O0O(this, 2, false, true);
    private char OooO = '\u0000';
    private long OooOO0 = -1L;

    o0O0oo0o(o0OOOO0o host) {
        super(host);
    }

    public final o0O0O0O OooOOo() {
        return this.OooO0O0;
    }

    /** Errors that are kept but not printed. */
    public final o0O0O0O OooOo00() {
        return this.OooO0OO;
    }

    public final o0O0O0O OooOo0o() {
        return this.OooO0Oo;
    }

    /** Warnings that are kept but not printed. */
    public final o0O0O0O OooOoO0() {
        return this.OooO0o0;
    }

    public final o0O0O0O OooOOo0() {
        return this.OooO0o;
    }

    public final o0O0O0O OooOo0O() {
        return this.OooO0oO;
    }

    public final o0O0O0O OooOo() {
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
        o0OOO0OO scheduler = OooO00o.OooO0oO;
        if (!noStore && level >= 5 && scheduler != null) {
            scheduler.OooOoO(new o0O00oO0(this, level, format, arg1, arg2, arg3));
        }
    }

    static char OooOOOO(o0O0oo0o logger) {
        return logger.OooO;
    }

    static void OooOooo(o0O0oo0o logger, char client) {
        logger.OooO = client;
    }

    static long OooOOOo(o0O0oo0o logger) {
        return logger.OooOO0;
    }

    static void OooOooO(o0O0oo0o logger, long version) {
        logger.OooOO0 = version;
    }

    static o0oO0O0o OooOoO(String value) {
        return value == null ? null : new o0oO0O0o(value);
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
            if (arg instanceof o0oO0O0o) {
                sb.append(o0oO0O0o.OooO00o((o0oO0O0o) arg));
            } else if (arg instanceof Throwable && safe) {
                sb.append(arg.getClass().getName());
            } else {
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
