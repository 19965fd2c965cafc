/*
 * Supplies an AnalyticsTracker from PPVAnalytics. Unlike most neighbouring providers, it delegates
 * to AnalyticsModule.providePpvAnalytics rather than AppBindingsModule.
 */
package app.di3;

import classifieds.yalla.features.payment.ppv.PPVAnalytics;
import analytics.AnalyticsTracker;

public final class PpvAnalyticsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public PpvAnalyticsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static PpvAnalyticsProvider create(dagger.internal.Provider provider2) {
        return new PpvAnalyticsProvider(provider2);
    }

    /**
     * A null from providePpvAnalytics becomes a NullPointerException.
     */
    public static AnalyticsTracker provide(PPVAnalytics ppvAnalytics) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.providePpvAnalytics(ppvAnalytics));
    }

    @Override
    public AnalyticsTracker get() {
        return provide((PPVAnalytics) this.factory.get());
    }
}
