/*
 * Dependency-injection factory for WalletMapper: get reads a CurrencyCatalog from the stored
 * provider and passes it to the static provideWalletMapper, which callers can also use directly.
 */
package storage;

import classifieds.yalla.shared.data.storage.CurrencyCatalog;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletMapperFactory implements Factory {
    /**
     * A raw Provider; its value is cast to CurrencyCatalog in get.
     */
    private final Provider storageProvider;

    public WalletMapperFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static WalletMapperFactory create(Provider storageProvider) {
        return new WalletMapperFactory(storageProvider);
    }

    public static WalletMapper provideWalletMapper(CurrencyCatalog currencyCatalog) {
        // Builds a new WalletMapper on every call; unlike the loyalty factories, no null check.
        return new WalletMapper(currencyCatalog);
    }

    @Override
    public WalletMapper get() {
        // The provider must yield a CurrencyCatalog, or the cast throws ClassCastException.
        return provideWalletMapper((CurrencyCatalog) this.storageProvider.get());
    }
}
