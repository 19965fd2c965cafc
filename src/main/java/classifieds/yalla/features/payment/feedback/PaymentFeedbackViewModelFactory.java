/*
 * Dagger factory for PaymentFeedbackViewModel that combines the app router, feedback operations,
 * payments analytics and a Toaster into a new view model each time get runs.
 */
package classifieds.yalla.features.payment.feedback;

import toast.Toaster;

import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentFeedbackViewModelFactory implements Factory {
    private final Provider routerProvider;
    private final Provider operationsProvider;
    private final Provider analyticsProvider;
    /**
     * extraProvider supplies the Toaster, which is the last constructor argument.
     */
    private final Provider extraProvider;

    public PaymentFeedbackViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.routerProvider = provider;
        this.operationsProvider = provider2;
        this.analyticsProvider = provider3;
        this.extraProvider = provider4;
    }

    public static PaymentFeedbackViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new PaymentFeedbackViewModelFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Builds the view model directly from the given objects, bypassing the providers.
     */
    public static PaymentFeedbackViewModel newInstance(AppRouter appRouter, PaymentFeedbackOperations paymentFeedbackOperations, PaymentsAnalytics paymentsAnalytics, Toaster toaster) {
        return new PaymentFeedbackViewModel(appRouter, paymentFeedbackOperations, paymentsAnalytics, toaster);
    }

    @Override
    public PaymentFeedbackViewModel get() {
        // Providers are read in constructor order. Each view model gets whatever
        // PaymentFeedbackOperations instance operationsProvider returns, whether fresh or shared
        // by that provider's binding.
        return newInstance((AppRouter) this.routerProvider.get(), (PaymentFeedbackOperations) this.operationsProvider.get(), (PaymentsAnalytics) this.analyticsProvider.get(), (Toaster) this.extraProvider.get());
    }
}
