/*
 * Produces a SellFasterApi from the wrapped provider's PaymentsAnalytics via
 * AppBindingsModule.bindPaymentsAnalytics.
 */
package app.di3;

import app.ads.SellFasterApi;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;

public final class PaymentsAnalyticsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public PaymentsAnalyticsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static PaymentsAnalyticsProvider create(dagger.internal.Provider provider2) {
        return new PaymentsAnalyticsProvider(provider2);
    }

    public static SellFasterApi provide(PaymentsAnalytics paymentsAnalytics) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindPaymentsAnalytics(paymentsAnalytics));
    }

    /**
     * Each call re-queries the provider and re-runs the binding. A wrong upstream type or a null
     * result throws.
     */
    @Override
    public SellFasterApi get() {
        return provide((PaymentsAnalytics) this.factory.get());
    }
}
