/*
 * Builds BusinessProfilesFeedAnalytics from a CompositeAnalytics and a CoroutineDispatchers. The
 * two providers are held from construction. get reads each of them once per call and passes them
 * to newInstance in constructor order, so every get yields a new analytics object.
 */
package classifieds.yalla.features.business;

import analytics.CompositeAnalytics;

import dispatchers.CoroutineDispatchers;

public final class BusinessProfilesFeedAnalyticsFactory implements dagger.internal.Factory<BusinessProfilesFeedAnalytics> {
    private final dagger.internal.Provider<CompositeAnalytics> tracker;
    /**
     * Supplies the CoroutineDispatchers, which is the second constructor argument.
     */
    private final dagger.internal.Provider<CoroutineDispatchers> preferencesProvider;

    public BusinessProfilesFeedAnalyticsFactory(dagger.internal.Provider<CompositeAnalytics> tracker, dagger.internal.Provider<CoroutineDispatchers> preferencesProvider) {
        this.tracker = tracker;
        this.preferencesProvider = preferencesProvider;
    }

    public static BusinessProfilesFeedAnalyticsFactory create(dagger.internal.Provider<CompositeAnalytics> tracker, dagger.internal.Provider<CoroutineDispatchers> preferencesProvider) {
        return new BusinessProfilesFeedAnalyticsFactory(tracker, preferencesProvider);
    }

    public static BusinessProfilesFeedAnalytics newInstance(CompositeAnalytics compositeAnalytics, CoroutineDispatchers coroutineDispatchers) {
        return new BusinessProfilesFeedAnalytics(compositeAnalytics, coroutineDispatchers);
    }

    @Override
    public BusinessProfilesFeedAnalytics get() {
        // Reads both providers at call time, not when the factory is created.
        return newInstance(tracker.get(), preferencesProvider.get());
    }
}
