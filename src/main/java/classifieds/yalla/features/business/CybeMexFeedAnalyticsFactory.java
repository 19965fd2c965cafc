package classifieds.yalla.features.business;

import analytics.CompositeAnalytics;

import dispatchers.CoroutineDispatchers;

/**
 * tracker yields the CompositeAnalytics and preferencesProvider the CoroutineDispatchers; both are
 * passed to CybeMexFeedAnalytics in that order.
 */
public final class CybeMexFeedAnalyticsFactory implements dagger.internal.Factory<CybeMexFeedAnalytics> {
    private final dagger.internal.Provider<CompositeAnalytics> tracker;
    private final dagger.internal.Provider<CoroutineDispatchers> preferencesProvider;

    public CybeMexFeedAnalyticsFactory(dagger.internal.Provider<CompositeAnalytics> tracker, dagger.internal.Provider<CoroutineDispatchers> preferencesProvider) {
        this.tracker = tracker;
        this.preferencesProvider = preferencesProvider;
    }

    public static CybeMexFeedAnalyticsFactory create(dagger.internal.Provider<CompositeAnalytics> tracker, dagger.internal.Provider<CoroutineDispatchers> preferencesProvider) {
        return new CybeMexFeedAnalyticsFactory(tracker, preferencesProvider);
    }

    public static CybeMexFeedAnalytics newInstance(CompositeAnalytics compositeAnalytics, CoroutineDispatchers coroutineDispatchers) {
        return new CybeMexFeedAnalytics(compositeAnalytics, coroutineDispatchers);
    }

    /**
     * Resolves both dependencies on every call and returns a new instance each time.
     */
    @Override
    public CybeMexFeedAnalytics get() {
        return newInstance(tracker.get(), preferencesProvider.get());
    }
}
