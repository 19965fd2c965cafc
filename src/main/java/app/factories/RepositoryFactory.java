package app.factories;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<FilterActionTracker> {
    private final Provider provider;

    public RepositoryFactory(Provider provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(Provider provider) {
        return new RepositoryFactory(provider);
    }

    public static FilterActionTracker newInstance(CompositeAnalytics compositeAnalytics) {
        return new FilterActionTracker(compositeAnalytics);
    }

    /**
     * Builds a new tracker on every get. A provider of anything other than CompositeAnalytics
     * fails with ClassCastException.
     */
    @Override
    public FilterActionTracker get() {
        return newInstance((CompositeAnalytics) this.provider.get());
    }
}
