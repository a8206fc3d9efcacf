package com.google.android.gms.internal.measurement;

public final class ConfigBuilder extends GeneratedBuilder<Config, ConfigBuilder> implements MessageLiteOrBuilder {
    private ConfigBuilder() {
        super(Config.DEFAULT_INSTANCE);
    }

    ConfigBuilder(ConstructorMarker constructorMarker) {
        this();
    }

    public final String getAppId() {
        return ((Config) this.instance).getAppId();
    }

    public final int getSampleRate() {
        return ((Config) this.instance).getSampleRate();
    }

    public final boolean isEnabled() {
        return ((Config) this.instance).isEnabled();
    }

    public final boolean isDebugMode() {
        return ((Config) this.instance).isDebugMode();
    }

    public final boolean hasSampleRate() {
        return ((Config) this.instance).hasSampleRate();
    }

    public final ConfigBuilder setAppId(String appId) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        appId.getClass();
        Config config = (Config) this.instance;
        config.bitField |= 1;
        config.appId = appId;
        return this;
    }
}
