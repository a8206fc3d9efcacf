package com.google.android.gms.measurement.internal;

/**
 * Flag values for the engine. A system property named like a flag is the setting that overrides
 * it; without one the flag's supplier decides.
 */
public final class o0O0000O extends ooOOOOoo {
    o0O0000O(o0OOOO0o host) {
        super(host);
    }

    private static String OooOOO0(o0O000o0<?> flag) {
        return System.getProperty(flag.OooO0O0());
    }

    public final boolean OooOoo0(String appId, o0O000o0<Boolean> flag) {
        String setting = OooOOO0(flag);
        return flag.OooO00o(setting == null ? null : Boolean.valueOf(setting));
    }

    public final long OooOOo(String appId, o0O000o0<Long> flag) {
        String setting = OooOOO0(flag);
        try {
            return flag.OooO00o(setting == null ? null : Long.valueOf(setting));
        } catch (NumberFormatException e) {
            OooO00o.OooO0Oo().OooOo0o().OooO0OO("Invalid flag setting. name, value", flag.OooO0O0(), setting);
            return flag.OooO00o(null);
        }
    }

    public final int OooOOOO(String appId, o0O000o0<Integer> flag) {
        String setting = OooOOO0(flag);
        try {
            return flag.OooO00o(setting == null ? null : Integer.valueOf(setting));
        } catch (NumberFormatException e) {
            OooO00o.OooO0Oo().OooOo0o().OooO0OO("Invalid flag setting. name, value", flag.OooO0O0(), setting);
            return flag.OooO00o(null);
        }
    }

    /**
     * Whether engagement is measured at each activity pause.
     */
    public final boolean OooOooO() {
        return OooOoo0(null, o0O00.OooOo00);
    }

    /**
     * Whether this engine runs in the app (the client library) rather than in Play services.
     */
    public final boolean Oooo00o() {
        return !"com.google.android.gms".equals(OooO00o.OooO0OO().getPackageName());
    }

    /**
     * The engine's version, written into stored log lines.
     */
    public final long OooOOo0() {
        return 43042L;
    }
}
