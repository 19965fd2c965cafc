/*
 * Builds a new FilterActionTracker on every get() from the CompositeAnalytics its raw provider
 * yields. newInstance holds the construction step on its own.
 */
package app.factories;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterActionTrackerFactory implements Factory<FilterActionTracker> {
    private final Provider provider;

    public FilterActionTrackerFactory(Provider provider) {
        this.provider = provider;
    }

    public static FilterActionTrackerFactory create(Provider provider) {
        return new FilterActionTrackerFactory(provider);
    }

    public static FilterActionTracker newInstance(CompositeAnalytics compositeAnalytics) {
        return new FilterActionTracker(compositeAnalytics);
    }

    @Override
    public FilterActionTracker get() {
        // Any other type from the provider fails this cast with a ClassCastException.
        return newInstance((CompositeAnalytics) this.provider.get());
    }
}
