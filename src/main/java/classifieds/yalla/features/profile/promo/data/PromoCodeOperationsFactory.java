/*
 * Supplies PromoCodeOperations for dependency injection. Each get() pulls an API manager,
 * localized resources and coroutine dispatchers from three providers and passes them to
 * createOperations, which calls the constructor. newInstance builds the factory itself from the
 * same providers.
 */
package classifieds.yalla.features.profile.promo.data;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromoCodeOperationsFactory implements Factory {
    private final Provider managerProvider;

    private final Provider storageProvider;

    private final Provider resourcesProvider;

    public PromoCodeOperationsFactory(final Provider managerProvider, final Provider storageProvider,
            final Provider resourcesProvider) {

        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static PromoCodeOperationsFactory newInstance(final Provider managerProvider, final Provider storageProvider,
            final Provider resourcesProvider) {

        return new PromoCodeOperationsFactory(managerProvider,storageProvider,resourcesProvider);
    }

    /**
     * The parameter names differ from their types: storage is the LocalizedResources and resources
     * is the CoroutineDispatchers. The constructor receives them in this order.
     */
    public static PromoCodeOperations createOperations(final APIManager manager,
            final LocalizedResources storage, final CoroutineDispatchers resources) {

        return new PromoCodeOperations(manager,storage,resources);
    }

    @Override
    public PromoCodeOperations get() {
        // A new PromoCodeOperations is built on every call, and a provider of the wrong type fails
        // here with ClassCastException.
        return createOperations((APIManager)managerProvider.get(),(LocalizedResources)storageProvider.get(),(CoroutineDispatchers)resourcesProvider.get());
    }
}
