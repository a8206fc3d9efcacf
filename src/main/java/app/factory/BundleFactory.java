/*
 * Builds a Session from four suppliers: two TimeSources, a Cache and a Settings. get pulls a fresh
 * value from each supplier in constructor order and hands them to newInstance, so each call yields
 * a new Session rather than a shared one. The static newInstance also lets callers build a Session
 * from values they already hold.
 */
package app.factory;

import app.binder.Supplier;

import clock.TimeSource;



public final class BundleFactory implements Supplier<Session> {
    /**
     * Feeds Session's first clock argument and secondProvider its second, so swapping the two
     * suppliers swaps the clocks.
     */
    private final Supplier<TimeSource> firstProvider;
    private final Supplier<TimeSource> secondProvider;
    private final Supplier<Cache> thirdProvider;
    private final Supplier<Settings> fourthProvider;

    public BundleFactory(Supplier<TimeSource> firstProvider,
                         Supplier<TimeSource> secondProvider,
                         Supplier<Cache> thirdProvider,
                         Supplier<Settings> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static BundleFactory create(Supplier<TimeSource> firstProvider,
                                       Supplier<TimeSource> secondProvider,
                                       Supplier<Cache> thirdProvider,
                                       Supplier<Settings> fourthProvider) {
        return new BundleFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * cache and settings arrive as Object and are cast; a value of the wrong type throws
     * ClassCastException, while null passes through the cast.
     */
    public static Session newInstance(TimeSource clock, TimeSource secondClock, Object cache, Object settings) {
        return new Session(clock, secondClock, (Cache) cache, (Settings) settings);
    }

    @Override
    public Session get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
