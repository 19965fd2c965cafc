/*
 * Supplies a RatingTracker derived from CommonAnalytics via AppBindingsModule.bindCommonAnalytics,
 * fetching CommonAnalytics on every get().
 */
package app.di3;

import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import tracking.RatingTracker;

public final class CommonAnalyticsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CommonAnalyticsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CommonAnalyticsProvider create(dagger.internal.Provider provider2) {
        return new CommonAnalyticsProvider(provider2);
    }

    /**
     * A null result from the module method is rejected with NullPointerException rather than
     * returned.
     */
    public static RatingTracker provide(CommonAnalytics commonAnalytics) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCommonAnalytics(commonAnalytics));
    }

    @Override
    public RatingTracker get() {
        return provide((CommonAnalytics) this.factory.get());
    }
}
