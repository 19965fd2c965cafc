package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import inject.Factory;
import inject.Provider2;

import storage.WalletMapper;

/**
 * Each get() creates a new WalletGetAmountBoundsUseCaseImpl.
 */
public final class WalletGetAmountBoundsUseCaseImplFactory implements Factory {
    private final Provider2 walletMapperProvider;
    private final Provider2 walletRepositoryProvider;

    /**
     * The repository provider comes first and the mapper second. Both are Provider2, so swapping
     * them compiles and fails with ClassCastException in get().
     */
    public WalletGetAmountBoundsUseCaseImplFactory(Provider2 walletRepositoryProvider, Provider2 walletMapperProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.walletMapperProvider = walletMapperProvider;
    }

    public static WalletGetAmountBoundsUseCaseImplFactory create(Provider2 walletRepositoryProvider, Provider2 walletMapperProvider) {
        return new WalletGetAmountBoundsUseCaseImplFactory(walletRepositoryProvider, walletMapperProvider);
    }

    public static WalletGetAmountBoundsUseCaseImpl newInstance(WalletRepository walletRepository, WalletMapper walletMapper) {
        return new WalletGetAmountBoundsUseCaseImpl(walletRepository, walletMapper);
    }

    @Override
    public WalletGetAmountBoundsUseCaseImpl get() {
        return newInstance((WalletRepository) this.walletRepositoryProvider.get(), (WalletMapper) this.walletMapperProvider.get());
    }
}
