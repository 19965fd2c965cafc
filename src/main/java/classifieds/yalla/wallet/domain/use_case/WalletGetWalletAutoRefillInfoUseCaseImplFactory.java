/*
 * Builds a WalletGetWalletAutoRefillInfoUseCaseImpl from a WalletRepository, a CountryManager2 and
 * a CurrencyCatalog. Each get() reads the three providers once in constructor order, casts each
 * value and passes them to newInstance, so every call returns a new use case. A provider that
 * yields the wrong type fails with ClassCastException at that point.
 */
package classifieds.yalla.wallet.domain.use_case;

import country.CountryManager2;

import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletGetWalletAutoRefillInfoUseCaseImplFactory implements Factory {
    /**
     * Must yield a CountryManager2, passed second.
     */
    private final Provider countryManagerProvider;
    /**
     * Must yield a CurrencyCatalog, passed third.
     */
    private final Provider currencyCatalogProvider;
    /**
     * Must yield a WalletRepository, passed first.
     */
    private final Provider walletRepositoryProvider;

    /**
     * The order is repository, country manager, currency catalog. All are Provider, so only
     * position links each to its type.
     */
    public WalletGetWalletAutoRefillInfoUseCaseImplFactory(Provider walletRepositoryProvider, Provider countryManagerProvider, Provider currencyCatalogProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.currencyCatalogProvider = currencyCatalogProvider;
    }

    public static WalletGetWalletAutoRefillInfoUseCaseImplFactory create(Provider walletRepositoryProvider, Provider countryManagerProvider, Provider currencyCatalogProvider) {
        return new WalletGetWalletAutoRefillInfoUseCaseImplFactory(walletRepositoryProvider, countryManagerProvider, currencyCatalogProvider);
    }

    /**
     * Builds the use case directly, keeping the repository, country manager, currency catalog
     * argument order.
     */
    public static WalletGetWalletAutoRefillInfoUseCaseImpl newInstance(WalletRepository walletRepository, CountryManager2 countryManager, CurrencyCatalog currencyCatalog) {
        return new WalletGetWalletAutoRefillInfoUseCaseImpl(walletRepository, countryManager, currencyCatalog);
    }

    @Override
    public WalletGetWalletAutoRefillInfoUseCaseImpl get() {
        return newInstance((WalletRepository) this.walletRepositoryProvider.get(), (CountryManager2) this.countryManagerProvider.get(), (CurrencyCatalog) this.currencyCatalogProvider.get());
    }
}
