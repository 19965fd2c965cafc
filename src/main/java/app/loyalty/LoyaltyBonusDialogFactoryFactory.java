/*
 * Dagger factory for LoyaltyBonusDialogFactory. create wraps a resource provider, and get resolves
 * that provider and passes the result to newInstance, which can also be called directly with a
 * ResourceStorage.
 */
package app.loyalty;

import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyBonusDialogFactoryFactory implements Factory {
    private final Provider storageProvider;

    public LoyaltyBonusDialogFactoryFactory(Provider localizedResourcesProvider) {
        this.storageProvider = localizedResourcesProvider;
    }

    public static LoyaltyBonusDialogFactoryFactory create(Provider localizedResourcesProvider) {
        return new LoyaltyBonusDialogFactoryFactory(localizedResourcesProvider);
    }

    public static LoyaltyBonusDialogFactory newInstance(ResourceStorage localizedResources) {
        return new LoyaltyBonusDialogFactory(localizedResources);
    }

    /**
     * This yields a LoyaltyBonusDialogFactory, built anew per call from
     * the LocalizedResources provider.
     */
    @Override
    public LoyaltyBonusDialogFactory get() {
        // The provider is raw, so a binding that yields anything other than a ResourceStorage
        // fails here with a ClassCastException.
        return newInstance(
                (ResourceStorage) this.storageProvider.get());
    }
}
