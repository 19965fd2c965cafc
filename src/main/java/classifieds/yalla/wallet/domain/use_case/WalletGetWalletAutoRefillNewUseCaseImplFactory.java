/*
 * Builds a WalletGetWalletAutoRefillNewUseCaseImpl from a WalletAutoRefillStorage and a
 * CountryManager2, and returns a new use case on every get() call. Its dependency is
 * WalletAutoRefillStorage, not WalletRepository.
 */
package classifieds.yalla.wallet.domain.use_case;

import country.CountryManager2;

import classifieds.yalla.wallet.data.storage.WalletAutoRefillStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletGetWalletAutoRefillNewUseCaseImplFactory implements Factory {
    /**
     * Must yield a CountryManager2, the second argument.
     */
    private final Provider countryManagerProvider;
    /**
     * Must yield a WalletAutoRefillStorage, the first argument.
     */
    private final Provider walletAutoRefillStorageProvider;

    /**
     * The storage provider comes first and the country manager second. Both are Provider, so a
     * swap compiles and fails with ClassCastException only in get().
     */
    public WalletGetWalletAutoRefillNewUseCaseImplFactory(Provider walletAutoRefillStorageProvider, Provider countryManagerProvider) {
        this.walletAutoRefillStorageProvider = walletAutoRefillStorageProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    public static WalletGetWalletAutoRefillNewUseCaseImplFactory create(Provider walletAutoRefillStorageProvider, Provider countryManagerProvider) {
        return new WalletGetWalletAutoRefillNewUseCaseImplFactory(walletAutoRefillStorageProvider, countryManagerProvider);
    }

    public static WalletGetWalletAutoRefillNewUseCaseImpl newInstance(WalletAutoRefillStorage walletAutoRefillStorage, CountryManager2 countryManager) {
        return new WalletGetWalletAutoRefillNewUseCaseImpl(walletAutoRefillStorage, countryManager);
    }

    @Override
    public WalletGetWalletAutoRefillNewUseCaseImpl get() {
        return newInstance((WalletAutoRefillStorage) this.walletAutoRefillStorageProvider.get(), (CountryManager2) this.countryManagerProvider.get());
    }
}
