package data.storage.factory;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageDaoFactory implements Factory {
    private final Provider storageProvider;

    public StorageDaoFactory(Provider provider2) {
        this.storageProvider = provider2;
    }

    public static StorageDaoFactory create(Provider provider2) {
        return new StorageDaoFactory(provider2);
    }

    /**
     * Builds a WalletPriceValidator whatever the class name says, and the provider must supply
     * LocalizedResources.
     */
    public static WalletPriceValidator newInstance(LocalizedResources localizedResources) {
        return new WalletPriceValidator(localizedResources);
    }

    @Override // dagger.internal.Factory
    public WalletPriceValidator get() {
        return newInstance((LocalizedResources) this.storageProvider.get());
    }
}
