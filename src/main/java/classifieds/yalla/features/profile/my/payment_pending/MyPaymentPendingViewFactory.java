package classifieds.yalla.features.profile.my.payment_pending;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() wraps the current CompositeAnalytics in a new PaymentPendingAnalytics. Nothing is
 * cached, so a caller that needs one shared instance must keep it itself.
 */
public final class MyPaymentPendingViewFactory implements Factory<PaymentPendingAnalytics> {
    private final Provider<CompositeAnalytics> viewHelperProvider;

    public MyPaymentPendingViewFactory(Provider<CompositeAnalytics> provider2) {
        this.viewHelperProvider = provider2;
    }

    @Override // dagger.internal.Factory
    public PaymentPendingAnalytics get() {
        return createView(this.viewHelperProvider.get());
    }

    public static MyPaymentPendingViewFactory create(Provider<CompositeAnalytics> provider2) {
        return new MyPaymentPendingViewFactory(provider2);
    }

    public static PaymentPendingAnalytics createView(CompositeAnalytics viewHelper) {
        return new PaymentPendingAnalytics(viewHelper);
    }
}
