package com.google.android.gms.measurement.internal;

/**
 * Flag values for the engine. A system property named like a flag is the setting that overrides
 * it; without one the flag's supplier decides.
 */
public final class EngineConfig extends HostServicesDelegate {
    EngineConfig(MeasurementHost host) {
        super(host);
    }

    private static String OooOOO0(Flag<?> flag) {
        return System.getProperty(flag.OooO0O0());
    }

    public final boolean OooOoo0(String appId, Flag<Boolean> flag) {
        String setting = OooOOO0(flag);
        return flag.OooO00o(setting == null ? null : Boolean.valueOf(setting));
    }

    public final long OooOOo(String appId, Flag<Long> flag) {
        String setting = OooOOO0(flag);
        try {
            return flag.OooO00o(setting == null ? null : Long.valueOf(setting));
        } catch (NumberFormatException e) {
            OooO00o.OooO0Oo().OooOo0o().OooO0OO("Invalid flag setting. name, value", flag.OooO0O0(), setting);
            return flag.OooO00o(null);
        }
    }

    public final int OooOOOO(String appId, Flag<Integer> flag) {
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
        return OooOoo0(null, Flags.OooOo00);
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
