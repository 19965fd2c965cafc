package classifieds.yalla.features.profile.my.payment_pending;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

/**
 * Each get() wraps the current CompositeAnalytics in a new PaymentPendingAnalytics. Nothing is
 * cached, so a caller that needs one shared instance must keep it itself.
 */
public final class MyPaymentPendingViewFactory implements c_2<PaymentPendingAnalytics> {
    private final f_2<CompositeAnalytics> viewHelperProvider;

    public MyPaymentPendingViewFactory(f_2<CompositeAnalytics> provider2) {
        this.viewHelperProvider = provider2;
    }

    @Override // qb.c_2
    public PaymentPendingAnalytics get() {
        return createView(this.viewHelperProvider.get());
    }

    public static MyPaymentPendingViewFactory create(f_2<CompositeAnalytics> provider2) {
        return new MyPaymentPendingViewFactory(provider2);
    }

    public static PaymentPendingAnalytics createView(CompositeAnalytics viewHelper) {
        return new PaymentPendingAnalytics(viewHelper);
    }
}
