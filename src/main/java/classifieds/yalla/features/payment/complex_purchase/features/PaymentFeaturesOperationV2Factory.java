/*
 * Dagger factory that creates PaymentFeaturesOperationV2 from an APIManagerType, a
 * PaymentFeaturesStorage and CoroutineDispatchers, all taken from providers when get runs.
 */
package classifieds.yalla.features.payment.complex_purchase.features;

import classifieds.yalla.data.api.APIManagerType;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentFeaturesOperationV2Factory implements Factory {
    private final Provider apiManagerTypeProvider;
    /**
     * storageProvider yields the PaymentFeaturesStorage and extraProvider yields the
     * CoroutineDispatchers, matching the second and third constructor arguments.
     */
    private final Provider storageProvider;
    private final Provider extraProvider;

    public PaymentFeaturesOperationV2Factory(Provider provider, Provider provider2, Provider provider3) {
        this.apiManagerTypeProvider = provider;
        this.storageProvider = provider2;
        this.extraProvider = provider3;
    }

    public static PaymentFeaturesOperationV2Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new PaymentFeaturesOperationV2Factory(provider, provider2, provider3);
    }

    public static PaymentFeaturesOperationV2 newInstance(APIManagerType apiManagerType, PaymentFeaturesStorage paymentFeaturesStorage, CoroutineDispatchers coroutineDispatchers) {
        return new PaymentFeaturesOperationV2(apiManagerType, paymentFeaturesStorage, coroutineDispatchers);
    }

    @Override
    public PaymentFeaturesOperationV2 get() {
        // Each get builds a new operation, reading the providers in argument order. A mismatched
        // binding surfaces as ClassCastException at the cast.
        return newInstance((APIManagerType) this.apiManagerTypeProvider.get(), (PaymentFeaturesStorage) this.storageProvider.get(), (CoroutineDispatchers) this.extraProvider.get());
    }
}
