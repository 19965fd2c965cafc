package app.loyalty;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import di.Factory;
import di.Provider2;

public final class StorageBackedFactory implements Factory {
    private final Provider2 storageProvider;

    public StorageBackedFactory(Provider2 localizedResourcesProvider) {
        this.storageProvider = localizedResourcesProvider;
    }

    public static StorageBackedFactory create(Provider2 localizedResourcesProvider) {
        return new StorageBackedFactory(localizedResourcesProvider);
    }

    public static LoyaltyBonusDialogFactory newInstance(LocalizedResources localizedResources) {
        return new LoyaltyBonusDialogFactory(localizedResources);
    }

    /**
     * Despite the class name, this yields a LoyaltyBonusDialogFactory, built anew per call from
     * the LocalizedResources provider.
     */
    @Override
    public LoyaltyBonusDialogFactory get() {
        return newInstance(
                (LocalizedResources) this.storageProvider.get());
    }
}
