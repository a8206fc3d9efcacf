package app.factory;

import app.provider.Provider;

import app.time.Clock;

import app.inject.InstanceSource;

/**
 * Builds a new Session on every get(). Nothing is cached, so each call pulls fresh values from all
 * four sources.
 */
public final class BundleFactory implements Provider<Session> {
    private final InstanceSource<Clock> firstProvider;
    private final InstanceSource<Clock> secondProvider;
    private final InstanceSource<Cache> thirdProvider;
    private final InstanceSource<Settings> fourthProvider;

    public BundleFactory(InstanceSource<Clock> firstProvider,
                         InstanceSource<Clock> secondProvider,
                         InstanceSource<Cache> thirdProvider,
                         InstanceSource<Settings> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static BundleFactory create(InstanceSource<Clock> firstProvider,
                                       InstanceSource<Clock> secondProvider,
                                       InstanceSource<Cache> thirdProvider,
                                       InstanceSource<Settings> fourthProvider) {
        return new BundleFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * cache and settings arrive as Object and are cast here; anything other than a Cache or
     * Settings throws ClassCastException.
     */
    public static Session newInstance(Clock clock, Clock secondClock, Object cache, Object settings) {
        return new Session(clock, secondClock, (Cache) cache, (Settings) settings);
    }

    @Override
    public Session get() {
        // Sources are read in constructor order: first clock, second clock, cache, then settings.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
