package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import inject.Factory;
import inject.Provider2;

import storage.WalletMapper;

/**
 * Each get() builds a new WalletGetWalletAutoRefillAmountsUseCaseImpl.
 */
public final class WalletGetWalletAutoRefillAmountsUseCaseImplFactory implements Factory {
    private final Provider2 walletMapperProvider;
    private final Provider2 walletRepositoryProvider;

    /**
     * The mapper provider comes first, unlike the balance factories. Both are Provider2, so a swap
     * compiles and surfaces as ClassCastException in get().
     */
    public WalletGetWalletAutoRefillAmountsUseCaseImplFactory(Provider2 walletMapperProvider, Provider2 walletRepositoryProvider) {
        this.walletMapperProvider = walletMapperProvider;
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    public static WalletGetWalletAutoRefillAmountsUseCaseImplFactory create(Provider2 walletMapperProvider, Provider2 walletRepositoryProvider) {
        return new WalletGetWalletAutoRefillAmountsUseCaseImplFactory(walletMapperProvider, walletRepositoryProvider);
    }

    public static WalletGetWalletAutoRefillAmountsUseCaseImpl newInstance(WalletMapper walletMapper, WalletRepository walletRepository) {
        return new WalletGetWalletAutoRefillAmountsUseCaseImpl(walletMapper, walletRepository);
    }

    @Override
    public WalletGetWalletAutoRefillAmountsUseCaseImpl get() {
        return newInstance((WalletMapper) this.walletMapperProvider.get(), (WalletRepository) this.walletRepositoryProvider.get());
    }
}
