package app.factories;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

public final class RepositoryFactory implements c_2<FilterActionTracker> {
    private final f_2 provider;

    public RepositoryFactory(f_2 provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(f_2 provider) {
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
