/*
 * Builds a WalletGetWalletAllBalancesUseCaseImpl from a WalletRepository and a WalletMapper, and
 * produces a new use case on every get() call. The providers are stored as given and read only
 * inside get(), so no provider is called until an instance is requested.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import storage.WalletMapper;

public final class WalletGetWalletAllBalancesUseCaseImplFactory implements Factory {
    /**
     * Must yield a WalletMapper. get() casts it and passes it as the second argument.
     */
    private final Provider walletMapperProvider;
    /**
     * Must yield a WalletRepository, passed first to the use case.
     */
    private final Provider walletRepositoryProvider;

    /**
     * The repository provider comes first and the mapper second. Both share the Provider type, so
     * a swapped call compiles and throws ClassCastException only in get().
     */
    public WalletGetWalletAllBalancesUseCaseImplFactory(Provider walletRepositoryProvider, Provider walletMapperProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.walletMapperProvider = walletMapperProvider;
    }

    public static WalletGetWalletAllBalancesUseCaseImplFactory create(Provider walletRepositoryProvider, Provider walletMapperProvider) {
        return new WalletGetWalletAllBalancesUseCaseImplFactory(walletRepositoryProvider, walletMapperProvider);
    }

    /**
     * Constructs the use case from concrete values without any providers.
     */
    public static WalletGetWalletAllBalancesUseCaseImpl newInstance(WalletRepository walletRepository, WalletMapper walletMapper) {
        return new WalletGetWalletAllBalancesUseCaseImpl(walletRepository, walletMapper);
    }

    @Override
    public WalletGetWalletAllBalancesUseCaseImpl get() {
        return newInstance((WalletRepository) this.walletRepositoryProvider.get(), (WalletMapper) this.walletMapperProvider.get());
    }
}
