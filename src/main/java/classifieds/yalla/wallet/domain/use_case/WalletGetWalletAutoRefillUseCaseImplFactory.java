/*
 * Builds a WalletGetWalletAutoRefillUseCaseImpl from a WalletRepository and a CurrencyCatalog.
 * get() reads each provider once, casts the values and passes them to newInstance in repository,
 * catalog order.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Unlike DisableAutoRefillUseCaseImplFactory, which yields a DisableAutoRefillUseCaseImpl,
 * this factory yields a WalletGetWalletAutoRefillUseCaseImpl, new per call.
 */
public final class WalletGetWalletAutoRefillUseCaseImplFactory implements Factory {
    /**
     * Must yield a CurrencyCatalog, the second argument.
     */
    private final Provider currencyCatalogProvider;
    /**
     * Must yield a WalletRepository, the first argument.
     */
    private final Provider walletRepositoryProvider;

    /**
     * The repository provider comes first and the catalog provider second. Both share the Provider
     * type, so a swapped call compiles and fails only in get() with ClassCastException.
     */
    public WalletGetWalletAutoRefillUseCaseImplFactory(Provider walletRepositoryProvider, Provider currencyCatalogProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.currencyCatalogProvider = currencyCatalogProvider;
    }

    public static WalletGetWalletAutoRefillUseCaseImplFactory create(Provider walletRepositoryProvider, Provider currencyCatalogProvider) {
        return new WalletGetWalletAutoRefillUseCaseImplFactory(walletRepositoryProvider, currencyCatalogProvider);
    }

    /**
     * Direct construction path that skips the providers.
     */
    public static WalletGetWalletAutoRefillUseCaseImpl newInstance(WalletRepository walletRepository, CurrencyCatalog currencyCatalog) {
        return new WalletGetWalletAutoRefillUseCaseImpl(walletRepository, currencyCatalog);
    }

    @Override
    public WalletGetWalletAutoRefillUseCaseImpl get() {
        return newInstance((WalletRepository) this.walletRepositoryProvider.get(), (CurrencyCatalog) this.currencyCatalogProvider.get());
    }
}
