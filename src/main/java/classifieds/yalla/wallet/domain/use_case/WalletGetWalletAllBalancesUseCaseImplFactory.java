package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import inject.Factory;
import inject.Provider2;

import storage.WalletMapper;

/**
 * Each get() builds a new WalletGetWalletAllBalancesUseCaseImpl.
 */
public final class WalletGetWalletAllBalancesUseCaseImplFactory implements Factory {
    private final Provider2 walletMapperProvider;
    private final Provider2 walletRepositoryProvider;

    /**
     * The repository provider comes first and the mapper second. Both share the Provider2 type, so
     * a swapped call compiles and throws ClassCastException only in get().
     */
    public WalletGetWalletAllBalancesUseCaseImplFactory(Provider2 walletRepositoryProvider, Provider2 walletMapperProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.walletMapperProvider = walletMapperProvider;
    }

    public static WalletGetWalletAllBalancesUseCaseImplFactory create(Provider2 walletRepositoryProvider, Provider2 walletMapperProvider) {
        return new WalletGetWalletAllBalancesUseCaseImplFactory(walletRepositoryProvider, walletMapperProvider);
    }

    public static WalletGetWalletAllBalancesUseCaseImpl newInstance(WalletRepository walletRepository, WalletMapper walletMapper) {
        return new WalletGetWalletAllBalancesUseCaseImpl(walletRepository, walletMapper);
    }

    @Override
    public WalletGetWalletAllBalancesUseCaseImpl get() {
        return newInstance((WalletRepository) this.walletRepositoryProvider.get(), (WalletMapper) this.walletMapperProvider.get());
    }
}
