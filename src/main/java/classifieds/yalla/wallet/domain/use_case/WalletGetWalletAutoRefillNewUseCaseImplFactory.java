package classifieds.yalla.wallet.domain.use_case;

import account.CountryManager2;

import classifieds.yalla.wallet.data.storage.WalletAutoRefillStorage;

import inject.Factory;
import inject.Provider2;

/**
 * Built from local auto-refill storage and the country manager; no WalletRepository is involved. A
 * new instance is built per get().
 */
public final class WalletGetWalletAutoRefillNewUseCaseImplFactory implements Factory {
    private final Provider2 countryManagerProvider;
    private final Provider2 walletAutoRefillStorageProvider;

    public WalletGetWalletAutoRefillNewUseCaseImplFactory(Provider2 walletAutoRefillStorageProvider, Provider2 countryManagerProvider) {
        this.walletAutoRefillStorageProvider = walletAutoRefillStorageProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    public static WalletGetWalletAutoRefillNewUseCaseImplFactory create(Provider2 walletAutoRefillStorageProvider, Provider2 countryManagerProvider) {
        return new WalletGetWalletAutoRefillNewUseCaseImplFactory(walletAutoRefillStorageProvider, countryManagerProvider);
    }

    public static WalletGetWalletAutoRefillNewUseCaseImpl newInstance(WalletAutoRefillStorage walletAutoRefillStorage, CountryManager2 countryManager) {
        return new WalletGetWalletAutoRefillNewUseCaseImpl(walletAutoRefillStorage, countryManager);
    }

    @Override
    public WalletGetWalletAutoRefillNewUseCaseImpl get() {
        // The storage provider must yield a WalletAutoRefillStorage and the second a
        // CountryManager2, or ClassCastException is thrown.
        return newInstance((WalletAutoRefillStorage) this.walletAutoRefillStorageProvider.get(), (CountryManager2) this.countryManagerProvider.get());
    }
}
