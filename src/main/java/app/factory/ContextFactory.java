package app.factory;

import android.content.Context;

import app.provider.Provider;

import app.inject.InstanceSource;

/**
 * Produces a new Settings on every get(), built from a context, a label and a number.
 */
public final class ContextFactory implements Provider<Settings> {
    private final InstanceSource<Context> contextProvider;
    private final InstanceSource<String> stringProvider;
    private final InstanceSource<Integer> intProvider;

    public ContextFactory(InstanceSource<Context> contextProvider,
                          InstanceSource<String> stringProvider,
                          InstanceSource<Integer> intProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.intProvider = intProvider;
    }

    public static ContextFactory create(InstanceSource<Context> contextProvider,
                                        InstanceSource<String> stringProvider,
                                        InstanceSource<Integer> intProvider) {
        return new ContextFactory(contextProvider, stringProvider, intProvider);
    }

    public static Settings newInstance(Context context, String label, int number) {
        return new Settings(context, label, number);
    }

    @Override
    public Settings get() {
        // intValue() unboxes the supplied Integer, so a null from intProvider throws
        // NullPointerException before Settings is built.
        return newInstance(contextProvider.get(), stringProvider.get(), intProvider.get().intValue());
    }
}
