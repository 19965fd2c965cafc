package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import inject.Factory;
import inject.Provider2;

/**
 * get() yields a DisableAutoRefillUseCaseImpl over the supplied WalletRepository, new on each
 * call. A provider of another type throws ClassCastException.
 */
public final class WalletGetWalletAutoRefillUseCaseImplFactory implements Factory {
    private final Provider2 walletRepositoryProvider;

    public WalletGetWalletAutoRefillUseCaseImplFactory(Provider2 walletRepositoryProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    public static WalletGetWalletAutoRefillUseCaseImplFactory create(Provider2 walletRepositoryProvider) {
        return new WalletGetWalletAutoRefillUseCaseImplFactory(walletRepositoryProvider);
    }

    public static DisableAutoRefillUseCaseImpl newInstance(WalletRepository walletRepository) {
        return new DisableAutoRefillUseCaseImpl(walletRepository);
    }

    @Override
    public DisableAutoRefillUseCaseImpl get() {
        return newInstance((WalletRepository) this.walletRepositoryProvider.get());
    }
}
