package classifieds.yalla.features.profile.promo.data;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import coroutines.CoroutineDispatchers;

import di.Factory;
import di.Provider2;

/**
 * Builds PromoCodeOperations from an APIManager, LocalizedResources and CoroutineDispatchers,
 * resolving all three providers on every get().
 */
public final class PromoCodeOperationsFactory implements Factory {
    private final Provider2 managerProvider;

    private final Provider2 storageProvider;

    private final Provider2 resourcesProvider;

    public PromoCodeOperationsFactory(final Provider2 managerProvider, final Provider2 storageProvider,
            final Provider2 resourcesProvider) {

        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static PromoCodeOperationsFactory newInstance(final Provider2 managerProvider, final Provider2 storageProvider,
            final Provider2 resourcesProvider) {

        return new PromoCodeOperationsFactory(managerProvider,storageProvider,resourcesProvider);
    }

    public static PromoCodeOperations createOperations(final APIManager manager,
            final LocalizedResources storage, final CoroutineDispatchers resources) {

        return new PromoCodeOperations(manager,storage,resources);
    }

    @Override
    public PromoCodeOperations get() {
        // The casts fix what each provider must yield: storageProvider gives LocalizedResources
        // and resourcesProvider gives CoroutineDispatchers. Any other type throws
        // ClassCastException.
        return createOperations((APIManager)managerProvider.get(),(LocalizedResources)storageProvider.get(),(CoroutineDispatchers)resourcesProvider.get());
    }
}
