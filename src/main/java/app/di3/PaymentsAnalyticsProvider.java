package app.di3;

import app.ads.SellFasterApi;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;

/**
 * Binds PaymentsAnalytics as a SellFasterApi through AppBindingsModule. The upstream factory is
 * read on each get(), and its result is never stored.
 */
public final class PaymentsAnalyticsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public PaymentsAnalyticsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static PaymentsAnalyticsProvider create(qb.f_2 provider2) {
        return new PaymentsAnalyticsProvider(provider2);
    }

    public static SellFasterApi provide(PaymentsAnalytics paymentsAnalytics) {
        return (SellFasterApi) qb.e_2.f(AppBindingsModule.INSTANCE.bindPaymentsAnalytics(paymentsAnalytics));
    }

    @Override
    public SellFasterApi get() {
        return provide((PaymentsAnalytics) this.factory.get());
    }
}
