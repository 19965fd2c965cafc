/*
 * Dagger factory for PaymentPendingAnalytics. The tracker provider is stored when the factory is
 * built, and each get reads it and hands the tracker to createView.
 */
package classifieds.yalla.features.profile.my.payment_pending;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentPendingAnalyticsFactory implements Factory<PaymentPendingAnalytics> {
    /**
     * The analytics tracker is read from this provider on every get, not when the factory is
     * built.
     */
    private final Provider<CompositeAnalytics> viewHelperProvider;

    public PaymentPendingAnalyticsFactory(Provider<CompositeAnalytics> provider2) {
        this.viewHelperProvider = provider2;
    }

    @Override // dagger.internal.Factory
    public PaymentPendingAnalytics get() {
        return createView(this.viewHelperProvider.get());
    }

    public static PaymentPendingAnalyticsFactory create(Provider<CompositeAnalytics> provider2) {
        return new PaymentPendingAnalyticsFactory(provider2);
    }

    /**
     * Builds the analytics object without a provider, for callers that already have the tracker.
     */
    public static PaymentPendingAnalytics createView(CompositeAnalytics viewHelper) {
        return new PaymentPendingAnalytics(viewHelper);
    }
}
