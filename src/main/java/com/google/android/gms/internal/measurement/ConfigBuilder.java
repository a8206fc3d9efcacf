/*
 * Builder for Config. Its getters read through to the wrapped instance, and setAppId writes into
 * it.
 */
package com.google.android.gms.internal.measurement;

public final class ConfigBuilder extends GeneratedBuilder<Config, ConfigBuilder> implements MessageLiteOrBuilder {
    private ConfigBuilder() {
        super(Config.DEFAULT_INSTANCE);
    }

    /**
     * The marker only picks this package-visible path. Config.dynamicMethod passes null.
     */
    ConfigBuilder(ConstructorMarker constructorMarker) {
        this();
    }

    public final String getAppId() {
        return this.instance.getAppId();
    }

    public final int getSampleRate() {
        return this.instance.getSampleRate();
    }

    public final boolean isEnabled() {
        return this.instance.isEnabled();
    }

    public final boolean isDebugMode() {
        return this.instance.isDebugMode();
    }

    public final boolean hasSampleRate() {
        return this.instance.hasSampleRate();
    }

    public final ConfigBuilder setAppId(String appId) {
        // After a build, copyOnWrite runs once and isBuilt is cleared, so the setters that follow
        // write in place.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // getClass throws a NullPointerException for a null appId before bit 1 or the field
        // changes.
        appId.getClass();
        Config config = this.instance;
        config.bitField |= 1;
        config.appId = appId;
        return this;
    }
}
