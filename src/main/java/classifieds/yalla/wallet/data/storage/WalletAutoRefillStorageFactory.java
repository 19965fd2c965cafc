/*
 * Builds a WalletAutoRefillStorage backed by a PreferencesDataSource, and creates a new storage
 * object on every get() call from whatever the single provider returns.
 */
package classifieds.yalla.wallet.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletAutoRefillStorageFactory implements Factory {
    /**
     * get() casts its value to PreferencesDataSource, so any other type throws ClassCastException
     * there.
     */
    private final Provider sharedStorageProvider;

    public WalletAutoRefillStorageFactory(Provider sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static WalletAutoRefillStorageFactory create(Provider sharedStorageProvider) {
        return new WalletAutoRefillStorageFactory(sharedStorageProvider);
    }

    public static WalletAutoRefillStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new WalletAutoRefillStorage(preferencesDataSource);
    }

    @Override
    public WalletAutoRefillStorage get() {
        // The provider is read once per call, and its value is not kept in the factory.
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
