package data.storage.factory;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import di.Factory;
import di.Provider2;

public final class StorageDaoFactory implements Factory {
    private final Provider2 storageProvider;

    public StorageDaoFactory(Provider2 provider2) {
        this.storageProvider = provider2;
    }

    public static StorageDaoFactory create(Provider2 provider2) {
        return new StorageDaoFactory(provider2);
    }

    /**
     * Builds a WalletPriceValidator whatever the class name says, and the provider must supply
     * LocalizedResources.
     */
    public static WalletPriceValidator newInstance(LocalizedResources localizedResources) {
        return new WalletPriceValidator(localizedResources);
    }

    @Override // di.Factory
    public WalletPriceValidator get() {
        return newInstance((LocalizedResources) this.storageProvider.get());
    }
}
