package classifieds.yalla.wallet.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import inject.Factory;
import inject.Provider2;

public final class WalletAutoRefillStorageFactory implements Factory {
    private final Provider2 sharedStorageProvider;

    public WalletAutoRefillStorageFactory(Provider2 sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static WalletAutoRefillStorageFactory create(Provider2 sharedStorageProvider) {
        return new WalletAutoRefillStorageFactory(sharedStorageProvider);
    }

    public static WalletAutoRefillStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new WalletAutoRefillStorage(preferencesDataSource);
    }

    @Override
    public WalletAutoRefillStorage get() {
        // The provider must yield a PreferencesDataSource, or get() throws ClassCastException.
        // Every call builds a new WalletAutoRefillStorage.
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
