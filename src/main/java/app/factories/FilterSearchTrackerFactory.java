/*
 * Creates a FilterSearchTracker around the CompositeAnalytics its provider yields, one new tracker
 * per get.
 */
package app.factories;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterSearchTrackerFactory implements Factory<FilterSearchTracker> {
    /**
     * Raw Provider, so the element type is unchecked until the cast in get.
     */
    private final Provider provider;

    public FilterSearchTrackerFactory(Provider provider) {
        this.provider = provider;
    }

    public static FilterSearchTrackerFactory create(Provider provider) {
        return new FilterSearchTrackerFactory(provider);
    }

    /**
     * No null check here, unlike the module-backed factories; a null analytics goes to the
     * constructor as is.
     */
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
