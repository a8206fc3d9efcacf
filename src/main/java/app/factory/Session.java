package app.factory;

import clock.TimeSource;

/**
 * What BundleFactory builds: a wall clock, an uptime clock, a cache and settings, together.
 */
public final class Session {
    final TimeSource wallClock;
    final TimeSource uptimeClock;
    final Cache cache;
    final Settings settings;

    Session(TimeSource wallClock, TimeSource uptimeClock, Cache cache, Settings settings) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.cache = cache;
        this.settings = settings;
    }
}
