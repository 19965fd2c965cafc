/*
 * Builds a WalletGetAmountBoundsUseCaseImpl from a WalletRepository and a WalletMapper, and makes
 * a new use case on every get() call. The constructor only stores the providers, so neither is
 * read until get() runs, and each get() reads both exactly once.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import storage.WalletMapper;

public final class WalletGetAmountBoundsUseCaseImplFactory implements Factory {
    /**
     * Must yield a WalletMapper, the second use-case argument.
     */
    private final Provider walletMapperProvider;
    /**
     * Must yield a WalletRepository, the first use-case argument.
     */
    private final Provider walletRepositoryProvider;

    /**
     * The repository provider comes first and the mapper second. Both are Provider, so swapping
     * them compiles and fails with ClassCastException in get().
     */
    public WalletGetAmountBoundsUseCaseImplFactory(Provider walletRepositoryProvider, Provider walletMapperProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.walletMapperProvider = walletMapperProvider;
    }

    public static WalletGetAmountBoundsUseCaseImplFactory create(Provider walletRepositoryProvider, Provider walletMapperProvider) {
        return new WalletGetAmountBoundsUseCaseImplFactory(walletRepositoryProvider, walletMapperProvider);
    }

    /**
     * Builds the use case directly from concrete values, bypassing the providers.
     */
    public static WalletGetAmountBoundsUseCaseImpl newInstance(WalletRepository walletRepository, WalletMapper walletMapper) {
        return new WalletGetAmountBoundsUseCaseImpl(walletRepository, walletMapper);
    }

    @Override
    public WalletGetAmountBoundsUseCaseImpl get() {
        return newInstance((WalletRepository) this.walletRepositoryProvider.get(), (WalletMapper) this.walletMapperProvider.get());
    }
}
