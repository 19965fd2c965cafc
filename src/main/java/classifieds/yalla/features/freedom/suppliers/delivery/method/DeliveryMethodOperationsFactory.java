/*
 * Supplies DeliveryMethodOperations for injection: get takes an APIManager and
 * CoroutineDispatchers from its two providers, and newInstance constructs a new operations object
 * from them on each call.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method;

import classifieds.yalla.data.api.APIManager;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeliveryMethodOperationsFactory implements Factory {
    private final Provider apiManagerProvider;
    /**
     * Holds the CoroutineDispatchers provider, the second constructor argument; swapping the two
     * providers compiles but makes the casts in get throw ClassCastException.
     */
    private final Provider dataProvider;

    public DeliveryMethodOperationsFactory(Provider provider, Provider provider2) {
        this.apiManagerProvider = provider;
        this.dataProvider = provider2;
    }

    public static DeliveryMethodOperationsFactory create(Provider provider, Provider provider2) {
        return new DeliveryMethodOperationsFactory(provider, provider2);
    }

    public static DeliveryMethodOperations newInstance(APIManager apiManager, CoroutineDispatchers coroutineDispatchers) {
        return new DeliveryMethodOperations(apiManager, coroutineDispatchers);
    }

    @Override
    public DeliveryMethodOperations get() {
        return newInstance((APIManager)apiManagerProvider.get(), (CoroutineDispatchers)dataProvider.get());
    }
}
