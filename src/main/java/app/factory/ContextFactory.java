/*
 * Builds Settings from a Context, a String label and an int, each drawn from its own supplier. get
 * calls the three suppliers in order and passes their results to newInstance, giving a new
 * Settings per call.
 */
package app.factory;

import android.content.Context;

import app.binder.Supplier;



public final class ContextFactory implements Supplier<Settings> {
    private final Supplier<Context> contextProvider;
    private final Supplier<String> stringProvider;
    private final Supplier<Integer> intProvider;

    public ContextFactory(Supplier<Context> contextProvider,
                          Supplier<String> stringProvider,
                          Supplier<Integer> intProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.intProvider = intProvider;
    }

    public static ContextFactory create(Supplier<Context> contextProvider,
                                        Supplier<String> stringProvider,
                                        Supplier<Integer> intProvider) {
        return new ContextFactory(contextProvider, stringProvider, intProvider);
    }

    public static Settings newInstance(Context context, String label, int number) {
        return new Settings(context, label, number);
    }

    @Override
    public Settings get() {
        // Unboxing here means a null from intProvider throws NullPointerException before Settings
        // is built.
        return newInstance(contextProvider.get(), stringProvider.get(), intProvider.get().intValue());
    }
}
