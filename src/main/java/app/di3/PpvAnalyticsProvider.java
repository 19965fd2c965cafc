package app.di3;

import classifieds.yalla.features.payment.ppv.PPVAnalytics;
import ppv.AnalyticsTracker;

/**
 * Binds PPVAnalytics as an AnalyticsTracker through AnalyticsModule, not AppBindingsModule like
 * most providers here.
 */
public final class PpvAnalyticsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public PpvAnalyticsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static PpvAnalyticsProvider create(qb.f_2 provider2) {
        return new PpvAnalyticsProvider(provider2);
    }

    public static AnalyticsTracker provide(PPVAnalytics ppvAnalytics) {
        return (AnalyticsTracker) qb.e_2.f(AnalyticsModule.INSTANCE.providePpvAnalytics(ppvAnalytics));
    }

    @Override
    public AnalyticsTracker get() {
        return provide((PPVAnalytics) this.factory.get());
    }
}
