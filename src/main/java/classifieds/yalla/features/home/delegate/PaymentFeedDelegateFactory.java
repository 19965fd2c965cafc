/*
 * Wires a PaymentDelegateImpl for dependency injection from six providers. The constructor and
 * create() store them by position only. get() reads each provider once, casts the value to the
 * matching newInstance parameter, and constructs a new delegate on every call. newInstance can
 * also be used directly with ready dependencies.
 */
package classifieds.yalla.features.home.delegate;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.payment.PaymentsOperation;
import classifieds.yalla.features.payment.feedback.PaymentFeedbackOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.network.ApiEndpoints;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentFeedDelegateFactory implements Factory {
    private final Provider routerProvider;
    /**
     * Supplies UserStorage, as the cast in get() shows.
     */
    private final Provider storageProvider;
    /**
     * Supplies ApiEndpoints, which get() casts to that type.
     */
    private final Provider networkProvider;
    private final Provider feedbackOperationsProvider;
    private final Provider paymentOperationProvider;
    private final Provider resolverProvider;


    /**
     * Positions map in this order: router, UserStorage, ApiEndpoints, PaymentFeedbackOperations,
     * PaymentsOperation, CompositeFlagStateResolver. The generic parameter names give no hint of
     * this, so callers must follow it.
     */
    public PaymentFeedDelegateFactory(
            Provider provider,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            Provider provider5,
            Provider provider6
    ) {
        this.routerProvider = provider;
        this.storageProvider = provider2;
        this.networkProvider = provider3;
        this.feedbackOperationsProvider = provider4;
        this.paymentOperationProvider = provider5;
        this.resolverProvider = provider6;
    }

    public static PaymentFeedDelegateFactory create(
            Provider provider,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            Provider provider5,
            Provider provider6
    ) {
        return new PaymentFeedDelegateFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Returns PaymentDelegateImpl; the factory's own name does not match the class it builds.
     */
    public static PaymentDelegateImpl newInstance(
            AppRouter appRouter,
            UserStorage userStorage,
            ApiEndpoints apiEndpoints,
            PaymentFeedbackOperations paymentFeedbackOperations,
            PaymentsOperation paymentsOperation,
            CompositeFlagStateResolver compositeFlagStateResolver
    ) {
        return new PaymentDelegateImpl(appRouter, userStorage, apiEndpoints, paymentFeedbackOperations, paymentsOperation, compositeFlagStateResolver);
    }

    @Override
    public PaymentDelegateImpl get() {
        // A ClassCastException from one of these casts means that provider was passed in a
        // different constructor position.
        return newInstance(
                (AppRouter) routerProvider.get(),
                (UserStorage) storageProvider.get(),
                (ApiEndpoints) networkProvider.get(),
                (PaymentFeedbackOperations) feedbackOperationsProvider.get(),
                (PaymentsOperation) paymentOperationProvider.get(),
                (CompositeFlagStateResolver) resolverProvider.get()
        );
    }
}
