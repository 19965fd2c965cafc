/*
 * Builds a WalletGetWalletTransactionsUseCaseImpl whose only dependency is a WalletRepository, and
 * makes a new use case on each get() call.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletGetWalletTransactionsUseCaseImplFactory implements Factory {
    /**
     * Must yield a WalletRepository, because any other value throws ClassCastException in get().
     */
    private final Provider walletRepositoryProvider;

    public WalletGetWalletTransactionsUseCaseImplFactory(Provider walletRepositoryProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    public static WalletGetWalletTransactionsUseCaseImplFactory create(Provider walletRepositoryProvider) {
        return new WalletGetWalletTransactionsUseCaseImplFactory(walletRepositoryProvider);
    }

    /**
     * Direct construction from a repository already at hand, skipping the provider.
     */
    public static WalletGetWalletTransactionsUseCaseImpl newInstance(WalletRepository walletRepository) {
        return new WalletGetWalletTransactionsUseCaseImpl(walletRepository);
    }

    @Override
    public WalletGetWalletTransactionsUseCaseImpl get() {
        return newInstance((WalletRepository) this.walletRepositoryProvider.get());
    }
}
