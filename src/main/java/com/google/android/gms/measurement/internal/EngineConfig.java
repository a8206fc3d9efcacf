package com.google.android.gms.measurement.internal;

/**
 * Flag values for the engine. A system property named like a flag is the setting that overrides
 * it; without one the flag's supplier decides.
 */
public final class EngineConfig extends HostServicesDelegate {
    EngineConfig(MeasurementHost host) {
        super(host);
    }

    private static String getSetting(Flag<?> flag) {
        return System.getProperty(flag.getName());
    }

    public final boolean getBoolean(String appId, Flag<Boolean> flag) {
        String setting = getSetting(flag);
        return flag.get(setting == null ? null : Boolean.valueOf(setting));
    }

    public final long getLong(String appId, Flag<Long> flag) {
        String setting = getSetting(flag);
        try {
            return flag.get(setting == null ? null : Long.valueOf(setting));
        } catch (NumberFormatException e) {
            host.getLogger().warn().log("Invalid flag setting. name, value", flag.getName(), setting);
            return flag.get(null);
        }
    }

    public final int getInt(String appId, Flag<Integer> flag) {
        String setting = getSetting(flag);
        try {
            return flag.get(setting == null ? null : Integer.valueOf(setting));
        } catch (NumberFormatException e) {
            host.getLogger().warn().log("Invalid flag setting. name, value", flag.getName(), setting);
            return flag.get(null);
        }
    }

    /**
     * Whether engagement is measured at each activity pause.
     */
    public final boolean isEngagementOnPause() {
        return getBoolean(null, Flags.ENGAGEMENT_ON_PAUSE);
    }

    /**
     * Whether this engine runs in the app (the client library) rather than in Play services.
     */
    public final boolean isClientLibrary() {
        return !"com.google.android.gms".equals(host.getContext().getPackageName());
    }

    /**
     * The engine's version, written into stored log lines.
     */
    public final long getVersion() {
        return 43042L;
    }
}
