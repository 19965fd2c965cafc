/*
 * Builds a WalletGetWalletCurrentBalanceUseCaseImpl from a WalletRepository and a WalletMapper,
 * and returns a new use case on every get() call. The constructor only stores the providers. get()
 * reads each one once per call and passes the values to newInstance.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import storage.WalletMapper;

public final class WalletGetWalletCurrentBalanceUseCaseImplFactory implements Factory {
    /**
     * Must yield a WalletMapper, the second argument.
     */
    private final Provider walletMapperProvider;
    /**
     * Must yield a WalletRepository, the first argument.
     */
    private final Provider walletRepositoryProvider;

    /**
     * The repository provider comes first and the mapper second. Both are Provider, so a swap
     * compiles and fails with ClassCastException in get().
     */
    public WalletGetWalletCurrentBalanceUseCaseImplFactory(Provider walletRepositoryProvider, Provider walletMapperProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.walletMapperProvider = walletMapperProvider;
    }

    public static WalletGetWalletCurrentBalanceUseCaseImplFactory create(Provider walletRepositoryProvider, Provider walletMapperProvider) {
        return new WalletGetWalletCurrentBalanceUseCaseImplFactory(walletRepositoryProvider, walletMapperProvider);
    }

    /**
     * Builds the use case directly from concrete values, bypassing the providers.
     */
    public static WalletGetWalletCurrentBalanceUseCaseImpl newInstance(WalletRepository walletRepository, WalletMapper walletMapper) {
        return new WalletGetWalletCurrentBalanceUseCaseImpl(walletRepository, walletMapper);
    }

    @Override
    public WalletGetWalletCurrentBalanceUseCaseImpl get() {
        return newInstance((WalletRepository) this.walletRepositoryProvider.get(), (WalletMapper) this.walletMapperProvider.get());
    }
}
