package app.di3;

import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import rating.RatingTracker;

/**
 * Binds CommonAnalytics as a RatingTracker via AppBindingsModule. Each get() fetches
 * CommonAnalytics from the wrapped factory and binds it again.
 */
public final class CommonAnalyticsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CommonAnalyticsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CommonAnalyticsProvider create(qb.f_2 provider2) {
        return new CommonAnalyticsProvider(provider2);
    }

    public static RatingTracker provide(CommonAnalytics commonAnalytics) {
        return (RatingTracker) qb.e_2.f(AppBindingsModule.INSTANCE.bindCommonAnalytics(commonAnalytics));
    }

    @Override
    public RatingTracker get() {
        return provide((CommonAnalytics) this.factory.get());
    }
}
