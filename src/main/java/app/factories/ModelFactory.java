package app.factories;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

public final class ModelFactory implements c_2<FilterSearchTracker> {
    private final f_2 provider;

    public ModelFactory(f_2 provider) {
        this.provider = provider;
    }

    public static ModelFactory create(f_2 provider) {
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
