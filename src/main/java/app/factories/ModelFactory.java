package app.factories;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModelFactory implements Factory<FilterSearchTracker> {
    private final Provider provider;

    public ModelFactory(Provider provider) {
        this.provider = provider;
    }

    public static ModelFactory create(Provider provider) {
        return new ModelFactory(provider);
    }

    public static FilterSearchTracker newInstance(CompositeAnalytics analytics) {
        return new FilterSearchTracker(analytics);
    }

    /**
     * Creates a new tracker per call; the provider must yield a CompositeAnalytics.
     */
    @Override
    public FilterSearchTracker get() {
        return newInstance((CompositeAnalytics) provider.get());
    }
}
