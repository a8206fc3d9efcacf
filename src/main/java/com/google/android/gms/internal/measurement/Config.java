/*
 * Protobuf lite message that holds an app id, a sample rate and two flags. ConfigBuilder creates
 * and changes instances, and bitField records which fields are present.
 */
package com.google.android.gms.internal.measurement;

public final class Config extends GeneratedMessageLite<Config, ConfigBuilder> implements MessageLiteOrBuilder {
    static final Config DEFAULT_INSTANCE = new Config();
    String appId = "";
    private int sampleRate;
    private boolean enabled;
    private boolean debugMode;
    /**
     * Presence bits: ConfigBuilder.setAppId sets bit 1, and hasSampleRate reads bit 8.
     */
    int bitField;

    static {
        registerDefaultInstance(Config.class, DEFAULT_INSTANCE);
    }

    private Config() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The runtime's selector is shifted down by one. Selector 1 returns the byte 1, 3 the
        // schema, 4 a new Config, 5 a builder and 6 the default. Selector 2 and any other value
        // return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new Config();
            case 4:
                return new ConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getSampleRate() {
        return this.sampleRate;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isDebugMode() {
        return this.debugMode;
    }

    /**
     * Nothing in this class sets bit 8. getSampleRate returns 0 while the field was never
     * assigned.
     */
    public final boolean hasSampleRate() {
        return (this.bitField & 8) != 0;
    }
}
