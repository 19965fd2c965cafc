package app.loyalty;

import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageBackedFactory implements Factory {
    private final Provider storageProvider;

    public StorageBackedFactory(Provider localizedResourcesProvider) {
        this.storageProvider = localizedResourcesProvider;
    }

    public static StorageBackedFactory create(Provider localizedResourcesProvider) {
        return new StorageBackedFactory(localizedResourcesProvider);
    }

    public static LoyaltyBonusDialogFactory newInstance(ResourceStorage localizedResources) {
        return new LoyaltyBonusDialogFactory(localizedResources);
    }

    /**
     * Despite the class name, this yields a LoyaltyBonusDialogFactory, built anew per call from
     * the LocalizedResources provider.
     */
    @Override
    public LoyaltyBonusDialogFactory get() {
        return newInstance(
                (ResourceStorage) this.storageProvider.get());
    }
}
