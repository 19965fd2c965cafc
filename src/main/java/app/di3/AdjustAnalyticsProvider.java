package app.di3;

import text.bbcode.AsyncFormatter;
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

/**
 * Binds AdjustAnalytics to the AsyncFormatter type via bindAdjustAnalyticsHome. The wrapped
 * factory must produce an AdjustAnalytics, otherwise get() throws ClassCastException.
 */
public final class AdjustAnalyticsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public AdjustAnalyticsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static AdjustAnalyticsProvider create(qb.f_2 provider2) {
        return new AdjustAnalyticsProvider(provider2);
    }

    public static AsyncFormatter provide(AdjustAnalytics adjustAnalytics) {
        return (AsyncFormatter) qb.e_2.f(AppBindingsModule.INSTANCE.bindAdjustAnalyticsHome(adjustAnalytics));
    }

    @Override
    public AsyncFormatter get() {
        return provide((AdjustAnalytics) this.factory.get());
    }
}
