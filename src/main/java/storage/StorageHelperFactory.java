package storage;

import classifieds.yalla.shared.data.storage.CurrencyCatalog;

import inject.Factory;
import inject.Provider2;

public final class StorageHelperFactory implements Factory {
    private final Provider2 storageProvider;

    public StorageHelperFactory(Provider2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static StorageHelperFactory create(Provider2 storageProvider) {
        return new StorageHelperFactory(storageProvider);
    }

    public static WalletMapper provideStorageHelper(CurrencyCatalog currencyCatalog) {
        // Builds a new WalletMapper on every call; unlike the loyalty factories, no null check.
        return new WalletMapper(currencyCatalog);
    }

    @Override
    public WalletMapper get() {
        return provideStorageHelper((CurrencyCatalog) this.storageProvider.get());
    }
}
